package obsaro.pc.bralelia.voip

import android.app.Activity

/**
 * This function retrieves and returns the value passed with the given key
 * from the activity's intent, with the ability to specify default value
 */
internal class VoipActivityIntentExtra(
    private val activity: Activity,
    private val key: String,

    private val default: Any?
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        // A missing intent, extras or key falls back to default; a null or non-Boolean default
        // then fails the Boolean cast.
        val value = activity.intent?.extras?.get(key) ?: default
        // A Boolean default accepts the extra as text as well
        return if (default is Boolean && value is String) value.toBoolean() else value as Boolean
    }
}
