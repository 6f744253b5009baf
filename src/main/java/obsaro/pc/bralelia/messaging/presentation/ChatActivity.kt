/*
 * Opens a chat screen, also reachable through the bralelia deep link, that reads the target user
 * id and a from-profile flag from intent extras and passes both to a ChatFragment, unless
 * showRegisterAlert(true) returns true.
 */
package obsaro.pc.bralelia.messaging.presentation

import android.os.Bundle

import androidx.core.os.bundleOf

import com.airbnb.deeplinkdispatch.DeepLink

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator

@DeepLink("bralelia://activity/chat/{EXTRA_USER_ID}")
class ChatActivity : BaseActivityKt() {

    override val userId: String by lazy {
        // A missing extra falls back to an empty string, while a non-String value makes the cast
        // below throw.
        val value = intent?.extras?.get("EXTRA_USER_ID") ?: ""
        value as String
    }

    val fromProfile: Boolean by lazy {
        // The extra may arrive as a string when the activity is opened from a deep link
        val value = intent?.extras?.get("EXTRA_FROM_PROFILE") ?: false
        // toBoolean gives true only for "true" in any letter case, so any other string becomes
        // false.
        if (value is String) value.toBoolean() else value as Boolean
    }

    override fun getLayoutId() = R.layout.activity_chat_new

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!showRegisterAlert(true)) {
            // The fragment is added on top rather than replacing, kept on the back stack, and
            // given savedInstanceState.
            Navigator.openFragment(
                this, ChatFragment().apply {
                    arguments = bundleOf(
                        "EXTRA_USER_ID" to this@ChatActivity.userId, "EXTRA_FROM_PROFILE" to fromProfile
                    )
                }, addToBackStack = true, replace = false, bundle = savedInstanceState
            )
        }
    }
}
