/*
 * Loads the details of one broadcast through the live repository, taking the broadcast id as a
 * plain String parameter instead of a nested Params class.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetBroadcastApiUseCase(private val liveRepository: LiveRepository) :
    BaseDataResultUseCase<String, GetBroadcastDomainComponentsResult>() {
    /**
     * Any incoming string is used as the id without trimming or an empty check.
     */
    override suspend fun fetchData(params: String): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        return liveRepository.getBroadcastDetails(params)
    }

}
