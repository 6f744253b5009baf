package obsaro.pc.bralelia.live.presentation.activity

import android.app.Activity

private class IntentStringExtraProvider2(
    private val activity: Activity,
    private val key: String,
    private val defaultValue: Any?
): () -> String {
    override fun invoke(): String {
        // A null intent, null extras or missing key each yield defaultValue instead.
        val value = activity.intent?.extras?.get(key) ?: defaultValue
        // A string extra is parsed when the default value is a Boolean
        return (if (defaultValue is Boolean && value is String) value.toBoolean().toString() else value) as String
    }
}
