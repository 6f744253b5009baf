package obsaro.pc.bralelia.voip

import android.app.Activity

class IntentStringExtra11(
        private val activity: Activity,
        private val key: String,
        private val defaultValue: Any?
) : () -> String {
    // Falls back to the default when the intent has no such extra.
    override operator fun invoke(): String {
        val default = defaultValue
        // The default is used when there is no intent, no extras, or no value for this key.
        val value = activity.intent?.extras?.get(key) ?: default
        return if (default is Boolean && value is String) {
            value.toBoolean().toString()
        } else {
            // A missing extra with a null default, or an extra of another type, makes this cast
            // throw.
            value as String
        }
    }
}
