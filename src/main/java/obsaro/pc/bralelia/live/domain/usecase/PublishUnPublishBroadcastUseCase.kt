/*
 * Sends a publish-or-unpublish request for one broadcast to the live repository and returns its
 * broadcast components or error unchanged; no flag is passed, so the repository decides which of
 * the two happens.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class PublishUnPublishBroadcastUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<GetBroadcastDomainComponentsResult, PublishUnPublishBroadcastUseCase.Params>() {

    override suspend fun run(
        params: Params
    ): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        return liveRepository.publishUnPublish(params.broadcastId)
    }

    class Params(val broadcastId: String)

}
