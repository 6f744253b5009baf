/*
 * Shows an about screen whose entries open fixed web pages and show the app version. The about XML
 * is loaded in onCreatePreferences. In onViewCreated the lazy lookups resolve and get click
 * handlers that pass the context and an address to the view model's startUrl.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.settings.presentation.viewmodel.InfoSettingsViewModel

class InfoSettingsFragment : PreferenceFragment() {

    override var TAG: Int = R.string.about_settings

    companion object {
        fun newInstance() = InfoSettingsFragment()
    }

    private val infoSettingsViewModel: InfoSettingsViewModel by viewModel()

    private val faq: Preference by lazy {
        // The lookup runs on first access, and the non-null assertion throws if the loaded XML
        // lacks this key.
        findPreference(getString(R.string.faq_key))!!
    }

    private val termsOfServices: Preference by lazy {
        findPreference(getString(R.string.terms_of_service_key))!!
    }

    private val privacyPolicy: Preference by lazy {
        findPreference(getString(R.string.privacy_policy_key))!!
    }

    private val version: Preference by lazy {
        findPreference(getString(R.string.app_version_key))!!
    }

    private fun initListeners() {
        faq.setOnPreferenceClick {
            infoSettingsViewModel.startUrl(context, "https://app.example/faq")
        }
        termsOfServices.setOnPreferenceClick {
            infoSettingsViewModel.startUrl(context, "https://app.example/terms-conditions")
        }
        privacyPolicy.setOnPreferenceClick {
            infoSettingsViewModel.startUrl(context, "https://app.example/privacy-policy")
        }
        // The version summary is a literal, so it changes only when this string is edited.
        version.summary = "1.7.7"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The parent names the preferences file and loads the base XML, which the next call
        // replaces with the about entries.
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.about_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

}
