/*
 * Use case that hands a broadcast id to the live repository's notify-me insert and returns its Int
 * result or error as is.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class SaveBroadcastNotifyMeNotificationUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<Int, SaveBroadcastNotifyMeNotificationUseCase.Params>() {

    class Params(val broadcastId: String)

    override suspend fun run(params: Params): EitherErrorOr<Int> =
        liveRepository.insertBroadcastNotifyMeNotification(params.broadcastId)
}
