/*
 * Shows one type of remotely fetched settings as a preference screen and sends each user change
 * back to the view model. The fragment takes its tag and type from its arguments and requests the
 * settings in onCreate. Once the view exists, it observes two streams. Section lists are merged
 * into the preference screen. Commands dismiss the loading dialog and can show a network error
 * snackbar. Each preference change is passed to the view model as a SettingsRequest before the
 * base class handles it.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.TwoStatePreference
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.common.presentation.extensions.category
import obsaro.pc.bralelia.common.presentation.extensions.checkbox
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.preference
import obsaro.pc.bralelia.common.presentation.extensions.switch
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity
import obsaro.pc.bralelia.settings.presentation.viewmodel.RemoteSettingsViewModel

class RemoteSettingsFragment : PreferenceFragment() {

    /**
     * Lazy with no locking, so it must only be touched from the main thread; the first access
     * happens in onCreate.
     */
    private val remoteSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<RemoteSettingsViewModel>() }
    /**
     * Falls back to an empty string when the argument is missing or is not a String; the same
     * value is used for fetching, observing and updating.
     */
    val TYPE: String by lazy {
        arguments?.get("EXTRA_TYPE") as? String ?: ""
    }
    private val loadingDialogs by lazy { loadingDialog() }


    /**
     * Starts as 1 and is replaced from the arguments in onCreate, so a recreated fragment gets its
     * tag back.
     */
    override var TAG: Int = 1

    companion object {
        fun newInstance(tag: Int, type: String) = RemoteSettingsFragment().apply {
            // The tag goes into the arguments as well as the field, because only the arguments
            // bundle survives recreation.
            arguments = bundleOf("EXTRA_TAG" to tag, "EXTRA_TYPE" to type)
            this.TAG = tag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate so the base class sees the right tag; if the key is
        // absent, the current value is kept.
        arguments?.let { TAG = it.getInt("EXTRA_TAG", TAG) }
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation, so the settings are fetched again
        // each time.
        remoteSettingsViewModel.getRemoteSettings(TYPE)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // The value is sent as text, so a Boolean toggle becomes "true" or "false"; the preference
        // key names the setting.
        remoteSettingsViewModel.updateSettings(TYPE, SettingsRequest(newValue.toString(), preference.key))

        return super.onPreferenceChange(preference, newValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed only after the view exists, because mapping adds to and removes from
        // preferenceScreen.
        observe(remoteSettingsViewModel.observeLiveData(TYPE), ::mapSettings)
        observe(remoteSettingsViewModel.commands, ::handleResult)

    }

    private fun handleResult(state: RemoteSettingsViewModel.Command) {
        // Dismissed for every command, whatever its kind, so any result ends the loading state.
        loadingDialogs.dismiss()
        when (state) {
            is RemoteSettingsViewModel.Command.NetworkErrorSnackbar -> {
                // The snackbar is skipped if the view has already been destroyed.
                view?.apply {
                    Snackbar.make(this, getString(R.string.internet_connection_problem), Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    // Builds missing sections, rebuilds renamed ones and otherwise only refreshes the checked state
    private fun mapLocalSettings(result: List<SectionDomainEntity>?) {
        // A null list leaves the screen unchanged.
        result?.forEach { it ->

            if (findPreference<Preference>(it.key) == null) {
                // The section key is not on the screen yet, so a new category is added at the end
                // and each setting is built by its settingType; any type other than switch or
                // checkbox becomes a plain preference.
                val category = category(it).apply { preferenceScreen.addPreference(this) }
                it.settings.forEach { it1 ->
                    when (it1.settingType) {
                        "switch" -> if (findPreference<Preference>(it1.name) == null) category.addPreference(switch(it1, this))
                        else if (findPreference<Preference>(it1.name)?.title != it1.displayName) {
                            // A setting with the same name but a different title than displayName
                            // is removed and rebuilt under the new category.
                            preferenceScreen.removePreference(findPreference(it1.name))
                            category.addPreference(switch(it1, this))
                        }
                        "checkbox" -> if (findPreference<Preference>(it1.name) == null) category.addPreference(checkbox(it1, this))
                        else if (findPreference<Preference>(it1.name)?.title != it1.displayName) {
                            preferenceScreen.removePreference(findPreference(it1.name))
                            category.addPreference(checkbox(it1, this))
                        }
                        else -> if (findPreference<Preference>(it1.name) == null) category.addPreference(preference(it1))
                        else if (findPreference<Preference>(it1.name)?.title != it1.displayName) {
                            preferenceScreen.removePreference(findPreference(it1.name))
                            category.addPreference(preference(it1))
                        }
                    }
                }
            } else {
                // The category exists, but its title no longer matches the section name, so the
                // whole section is removed and rebuilt at the end of the screen.
                if (findPreference<Preference>(it.key)?.title != it.name) {
                    preferenceScreen.removePreference(findPreference(it.key))
                    val category = category(it).apply { preferenceScreen.addPreference(this) }
                    it.settings.forEach { it1 ->
                        when (it1.settingType) {
                            "switch" -> if (findPreference<Preference>(it1.name) == null) category.addPreference(switch(it1, this))
                            else if (findPreference<Preference>(it1.name)?.title != it1.displayName) {
                                preferenceScreen.removePreference(findPreference(it1.name))
                                category.addPreference(switch(it1, this))
                            }
                            "checkbox" -> if (findPreference<Preference>(it1.name) == null) category.addPreference(checkbox(it1, this))
                            else if (findPreference<Preference>(it1.name)?.title != it1.displayName) {
                                preferenceScreen.removePreference(findPreference(it1.name))
                                category.addPreference(checkbox(it1, this))
                            }
                            else -> if (findPreference<Preference>(it1.name) == null) category.addPreference(preference(it1))
                            else if (findPreference<Preference>(it1.name)?.title != it1.displayName) {
                                preferenceScreen.removePreference(findPreference(it1.name))
                                category.addPreference(preference(it1))
                            }
                        }
                    }
                } else {
                    if (findPreference<Preference>(it.key) != null) {
                        // The key must belong to a PreferenceCategory, or this cast throws.
                        val category = findPreference<Preference>(it.key) as PreferenceCategory
                        it.settings.forEach { it1 ->
                            when (it1.settingType) {
                                "switch" -> {
                                    // Only the checked state is refreshed here; settings missing
                                    // from the category are not added. For example, a switch whose
                                    // value is true becomes checked, and a plain preference is
                                    // left alone.
                                    val newPref = category.findPreference<Preference>(it1.name)
                                    (newPref as? TwoStatePreference)?.apply {
                                        isChecked = it1.value
                                    }
                                }
                                "checkbox" -> {
                                    val newPref = category.findPreference<Preference>(it1.name)
                                    (newPref as? TwoStatePreference)?.apply {
                                        isChecked = it1.value
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives every emission from the settings stream and merges it into the current screen
     * without clearing it first.
     */
    private fun mapSettings(all: List<SectionDomainEntity>) {
        mapLocalSettings(all)
    }


}
