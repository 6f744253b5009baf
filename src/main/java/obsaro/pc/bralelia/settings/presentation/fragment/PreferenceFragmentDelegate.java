/*
 * Adapts one stored target to two callbacks: a preference click casts it to Function1, and an
 * activity result casts it to PreferenceFragment, so each instance only works for the callback
 * whose cast its target satisfies; the other throws ClassCastException.
 */
package obsaro.pc.bralelia.settings.presentation.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import kotlin.jvm.functions.Function1;

public final class PreferenceFragmentDelegate implements Preference.OnPreferenceClickListener, ActivityResultCallback {
    /**
     * Held as Object so one class can back both callbacks.
     */
    public final Object target;

    public PreferenceFragmentDelegate(Object obj) {
        target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        PreferenceFragment.onActivityResult((PreferenceFragment) target, (ActivityResult) obj);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return PreferenceFragment.onPreferenceClick((Function1) target, preference);
    }
}
