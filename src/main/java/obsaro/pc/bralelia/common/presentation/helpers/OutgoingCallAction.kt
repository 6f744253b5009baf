/*
 * Starts an outgoing voice or video call screen. The caller must run invoke from a coroutine. It
 * reads the current user on the IO dispatcher and marks the VoIP service's current call direction
 * as outgoing. It then starts the matching call activity through the result launcher, passing the
 * cost, peer details, level, call type and source as extras.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bralelia.voip.sealed.CallDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.voip.VoipService
import obsaro.pc.bralelia.voip.video.VideoCallActivity
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity

internal class OutgoingCallAction(
    private val callType: String,
    private val activity: FragmentActivity,
    private val context: FragmentActivity,
    private val cost: Float,
    private val braleliaId: String,
    private val otherUserPicture: String,
    private val otherUserFullName: String,
    private val otherUserId: String,
    private val level: String,
    private val source: String
) {
    suspend fun invoke() {
        val user = withContext(Dispatchers.IO) {
            SharedPrefsHelper.getInstance().currentUser
        }
        Log.d("totok: ", "Navigator")
        // Only the exact string "voice" selects VoiceCallActivity; any other value, including
        // "video", opens VideoCallActivity.
        val callActivityClass = if (callType == "voice") VoiceCallActivity::class.java else VideoCallActivity::class.java
        // This shared static field is set before the launch, and the intent itself carries no
        // direction extra.
        VoipService.curCallDirection = CallDirection.Outgoing
        // The intent is built from context, but the launch goes through activity, which must
        // extend BaseResultLauncherActivityKt or the cast throws.
        val launcher = activity as BaseResultLauncherActivityKt
        val intent = Intent(context, callActivityClass)
        // The cost is stored as a Double, so a receiver must read it with getDoubleExtra; for
        // example, 2.5f becomes 2.5.
        intent.putExtra("EXTRA_COST", cost.toDouble())
        intent.putExtra("EXTRA_BRALELIA_ID", braleliaId)
        intent.putExtra("EXTRA_CALLER_ID", user.id)
        intent.putExtra("EXTRA_OTHER_USER_PICTURE", otherUserPicture)
        intent.putExtra("EXTRA_OTHER_USER_FULL_NAME", otherUserFullName)
        // These two keys are lowercase, unlike the EXTRA_ prefixed ones, and readers must match
        // them exactly.
        intent.putExtra("userId", otherUserId)
        intent.putExtra("level", level)
        intent.putExtra("EXTRA_CALL_TYPE", callType)
        intent.putExtra("EXTRA_ONGOING_CALL", true)
        intent.putExtra("EXTRA_SOURCE", source)
        launcher.startLauncherForResult(intent, -1)
    }
}
