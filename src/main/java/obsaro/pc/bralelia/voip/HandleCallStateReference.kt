/*
 * Forwards each CallState it receives to the activity's handleCallState, acting as a one-argument
 * callback.
 */
package obsaro.pc.bralelia.voip

import com.bralelia.voip.sealed.CallState

internal class HandleCallStateReference(
        private val activity: VoipActivity
) : Function1<CallState, Unit> {
    override fun invoke(state: CallState) {
        activity.handleCallState(state)
    }
}
