/*
 * Requests deletion of one broadcast through the live repository and passes on its result, either
 * an error or the same broadcast components type that the bookmark and publish use cases return.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class DeleteBroadcastUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<GetBroadcastDomainComponentsResult, DeleteBroadcastUseCase.Params>() {

    override suspend fun run(
        params: Params
    ): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        return liveRepository.deleteBroadcast(params.broadcastId)
    }

    class Params(val broadcastId: String)

}
