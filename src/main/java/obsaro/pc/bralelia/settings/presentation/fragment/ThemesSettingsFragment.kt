/*
 * Shows three checkbox preferences (system default, light, dark) that behave as a single-choice
 * theme picker. On creation, each box is checked only if AppCompatDelegate's default night mode
 * matches its mode. Each box's change listener calls a companion handler. The handler unchecks the
 * other two when the new value is true, forces the tapped box checked, and calls
 * App.instance.setDefaultUiMode(). Each handler returns false, so the framework does not apply the
 * new value; the checked states are exactly what the handlers set.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App

class ThemesSettingsFragment: PreferenceFragment() {

    override var TAG = R.string.app_settings

    /**
     * The lookups run on first access, which must come after setPreferencesFromResource; any
     * earlier access makes findPreference return null and !! throw.
     */
    private val systemDefault by lazy { (findPreference(getString(R.string.system_default)) as CheckBoxPreference?)!! }
    val light by lazy { (findPreference(getString(R.string.light)) as CheckBoxPreference?)!! }
    val dark by lazy { (findPreference(getString(R.string.dark)) as CheckBoxPreference?)!! }

    companion object {
        fun newInstance(): ThemesSettingsFragment {
            return ThemesSettingsFragment()
        }

        fun onLightSelected(
            fragment: ThemesSettingsFragment,
            preference: Preference?,
            o: Any?
        ): Boolean {
            // A false value means the already checked box was tapped. The box is re-checked below,
            // so a tap cannot leave the picker empty.
            if (o == true) {
                fragment.systemDefault.isChecked = false
                fragment.dark.isChecked = false
            }
            fragment.light.isChecked = true

            // This runs on every tap, including a re-tap of the box that is already selected.
            App.instance.setDefaultUiMode()

            // Returning false vetoes the framework's own update, which would otherwise undo the
            // manual isChecked changes.
            return false
        }

        fun onSystemDefaultSelected(
            fragment: ThemesSettingsFragment,
            preference: Preference?,
            o: Any?
        ): Boolean {
            if (o == true) {
                fragment.light.isChecked = false
                fragment.dark.isChecked = false
            }
            fragment.systemDefault.isChecked = true
            App.instance.setDefaultUiMode()

            return false
        }

        fun onDarkSelected(
            fragment: ThemesSettingsFragment,
            preference: Preference?,
            o: Any?
        ): Boolean {
            if (o == true) {
                fragment.light.isChecked = false
                fragment.systemDefault.isChecked = false
            }
            fragment.dark.isChecked = true
            App.instance.setDefaultUiMode()
            return false
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        super.onCreatePreferences(bundle, s)
        setPreferencesFromResource(R.xml.themes_preferences, s)

        // For example, MODE_NIGHT_YES checks only dark; a mode matching none of the three leaves
        // every box unchecked until one is tapped.
        systemDefault.isChecked = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        light.isChecked = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO
        dark.isChecked = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

        // The listeners pass this so the companion handlers can reach the fragment's lazy checkbox
        // fields.
        systemDefault.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, o ->
               onSystemDefaultSelected(
                    this,
                    preference,
                    o
                )
            }
        light.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, o ->
                onLightSelected(
                    this,
                    preference,
                    o
                )
            }
        dark.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, o ->
                onDarkSelected(
                    this,
                    preference,
                    o
                )
            }
    }
}
