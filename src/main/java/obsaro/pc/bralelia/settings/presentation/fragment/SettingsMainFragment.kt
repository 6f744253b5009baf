/*
 * Builds the main settings screen from R.xml.main_preferences and wires each entry to open its
 * sub-screen when clicked. onCreatePreferences inflates the XML, binds six lateinit preference
 * fields by their string-resource keys, and then attaches click handlers. Most handlers hand the
 * new fragment to SettingsMainViewModel.switchFragment. The availability entry instead goes
 * straight through Navigator.openFragment. The privacy and availability entries are shown only
 * when the current user from SharedPrefsHelper reports isExpert().
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.preference.Preference
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.settings.presentation.viewmodel.SettingsMainViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class SettingsMainFragment : PreferenceFragment() {

    override var TAG = R.string.settings

    private lateinit var account: Preference
    private lateinit var availableTimePref: Preference
    private lateinit var privacy: Preference
    private lateinit var notifications: Preference
    private lateinit var themes: Preference
    private lateinit var info: Preference

    private val settingsMainViewModel: SettingsMainViewModel by viewModel()

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        setPreferencesFromResource(R.xml.main_preferences, s)

        // Binding must come before adding listeners, because addListeners reads the lateinit
        // fields; reversing the order throws UninitializedPropertyAccessException.
        initializePreferences()
        addListeners()
    }

    private fun addListeners() {
        account.setOnPreferenceClick {
            // Account settings open only when Navigator.checkGuest(null, activity) returns true; a
            // false result makes the click do nothing.
            Navigator.checkGuest(null, activity).let {
                if (it) {
                    settingsMainViewModel.switchFragment(
                        AccountSettingsFragment.newInstance(),
                        activity
                    )
                }
            }

        }

        availableTimePref.setOnPreferenceClick {
                // The fragment gets an empty arguments bundle, the tag "settings" and the current
                // user's id.
                Navigator.openFragment(
                    activity,
                    AvailabilityFragment().also {
                        it.arguments = bundleOf()
                    },
                    true,
                    true,
                    null,
                    "settings",
                    SharedPrefsHelper.getInstance().currentUser.id
                )
        }

        privacy.setOnPreferenceClick {
            // Privacy and notifications reuse one RemoteSettingsFragment, which is told which
            // screen to show by a title resource plus a key string ("privacy" or "notifications").
            settingsMainViewModel.switchFragment(
                RemoteSettingsFragment.newInstance(R.string.privacy_settings, "privacy"),
                activity
            )
        }

        notifications.setOnPreferenceClick {
            settingsMainViewModel.switchFragment(
                RemoteSettingsFragment.newInstance(R.string.notification_settings, "notifications"),
                activity
            )
        }

        themes.setOnPreferenceClick {
            settingsMainViewModel.switchFragment(ThemesSettingsFragment.newInstance(), activity)
        }

        info.setOnPreferenceClick {
            settingsMainViewModel.switchFragment(InfoSettingsFragment.newInstance(), activity)
        }
    }

    private fun initializePreferences() {
        // The lookup keys are resource strings, so each must match a key in main_preferences; a
        // missing one makes !! throw NullPointerException during onCreatePreferences.
        account = findPreference(getString(R.string.account_settings))!!
        availableTimePref =
            findPreference(getString(R.string.screen_title_user_time_availability))!!
        privacy = findPreference(getString(R.string.privacy_settings))!!
        notifications = findPreference(getString(R.string.notifications))!!
        themes = findPreference(getString(R.string.themes))!!
        info = findPreference(getString(R.string.about_settings))!!

        // Visibility is read once at creation, so a later change to the current user shows only
        // after the screen is rebuilt.
        privacy.isVisible = SharedPrefsHelper.getInstance().currentUser.isExpert()
        availableTimePref.isVisible = SharedPrefsHelper.getInstance().currentUser.isExpert()
    }
}
