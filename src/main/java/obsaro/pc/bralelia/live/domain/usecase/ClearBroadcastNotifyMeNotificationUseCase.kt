/*
 * Asks the live repository to clear the notify-me notification for one broadcast; unlike the
 * Either-based use cases here, run returns Unit, so callers get no result value back.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.UseCaseUnit

class ClearBroadcastNotifyMeNotificationUseCase(
    private val liveRepository: LiveRepository
) : UseCaseUnit<ClearBroadcastNotifyMeNotificationUseCase.Params>() {

    override suspend fun run(
        params: Params
    ) {
        liveRepository.clearBroadcastNotifyMeNotification(
            params.broadcastId
        )
    }

    class Params(val broadcastId: String)
}
