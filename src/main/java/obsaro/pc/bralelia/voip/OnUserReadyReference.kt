/*
 * Passes each received list of CallUserDataEntity straight to the activity's onUserReady, as a
 * Function1 callback.
 */
package obsaro.pc.bralelia.voip

import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity

internal class OnUserReadyReference(
        private val activity: VoipActivity
) : Function1<List<CallUserDataEntity>, Unit> {
    override fun invoke(users: List<CallUserDataEntity>) {
        activity.onUserReady(users)
    }
}
