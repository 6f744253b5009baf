/*
 * Registers notify-me times for one broadcast with the live repository and returns its base
 * response or error as it comes back.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class NotifyMeAboutBroadcastUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<BaseResponse, NotifyMeAboutBroadcastUseCase.Params>() {

    override suspend fun run(params : Params): EitherErrorOr<BaseResponse> {
        return liveRepository.notifyMeAboutBroadcast(params.broadcastId, params.times)
    }

    /**
     * The times are forwarded in their given order and unchanged; run does no check, so an empty
     * list is still sent.
     */
    class Params(val broadcastId: String, val times: List<Long>)


}
