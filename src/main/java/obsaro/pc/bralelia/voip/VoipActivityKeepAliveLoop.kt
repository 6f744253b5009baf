/*
 * Reports the call to the view model every two seconds for as long as the calling coroutine runs,
 * sending the call id, type and current duration.
 */
package obsaro.pc.bralelia.voip

import android.util.Log
import kotlinx.coroutines.delay

/**
 * Periodically sends a keep-alive with the current call duration every two seconds.
 */
internal suspend fun keepAliveLoop(activity: VoipActivity) {
    while (true) {
        try {
            val callDuration = activity.voipService?.getCallDuration()

            Log.d("toktok:", "Keepalive Callid ${activity.sid} Duration $callDuration")

            activity.sid?.let { sid ->
                if (activity.sid!!.isNotEmpty() && activity.sid!!.isNotBlank()) {
                    Log.d("toktok:", "Sending Keepalive...")
                }

                // The fourth argument is true while the duration is null or below 1.
                activity.voipViewModel.keepAlive(
                    sid,
                    activity.callType,
                    false,
                    (callDuration ?: 0) < 1,
                    callDuration,
                    false
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This delay sits outside the try, so cancelling the coroutine here ends the loop.
        delay(2_000)
    }
}
