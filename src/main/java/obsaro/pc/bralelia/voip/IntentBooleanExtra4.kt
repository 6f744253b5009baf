package obsaro.pc.bralelia.voip

import android.app.Activity

class IntentBooleanExtra4(
        private val activity: Activity,
        private val key: String,
        private val defaultValue: Any?
) : () -> Boolean {
    // Falls back to the default when the intent has no such extra; string extras are parsed.
    override operator fun invoke(): Boolean {
        val default = defaultValue
        val value = activity.intent?.extras?.get(key) ?: default
        // A string extra is parsed only with a Boolean default: "true" in any case gives true,
        // anything else false.
        return if (default is Boolean && value is String) {
            value.toBoolean()
        } else {
            // A missing extra with a null default makes this cast throw.
            value as Boolean
        }
    }
}
