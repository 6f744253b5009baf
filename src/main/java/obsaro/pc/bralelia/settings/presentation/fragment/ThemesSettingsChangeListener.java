/*
 * Routes a preference change to one of three theme handlers on ThemesSettingsFragment.Companion,
 * chosen by the selector given at construction, and returns that handler's answer on whether to
 * accept the new value.
 */
package obsaro.pc.bralelia.settings.presentation.fragment;

import androidx.preference.Preference;

public final class ThemesSettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final int selector;
    public final ThemesSettingsFragment fragment;

    public ThemesSettingsChangeListener(ThemesSettingsFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // 0 picks system default and 1 picks light; any other value, including negatives, falls
        // through to dark.
        switch (selector) {
            case 0:
                return ThemesSettingsFragment.Companion.onSystemDefaultSelected(fragment, preference, obj);
            case 1:
                return ThemesSettingsFragment.Companion.onLightSelected(fragment, preference, obj);
            default:
                return ThemesSettingsFragment.Companion.onDarkSelected(fragment, preference, obj);
        }
    }
}
