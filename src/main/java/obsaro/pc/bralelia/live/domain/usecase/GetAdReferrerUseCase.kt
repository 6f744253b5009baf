/*
 * Loads ad referrer data from the live repository as a no-input data-result use case, typed with
 * None, and returns it as either an error or live main components.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None

class GetAdReferrerUseCase(private val liveRepository: LiveRepository) :
    BaseDataResultUseCase<None, GetLiveMainDomainComponentsResult>() {

    /**
     * The params value is ignored, and fetchData is the only override here, unlike
     * GetLiveMainUseCase, which also handles loading more.
     */
    override suspend fun fetchData(params: None): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        return liveRepository.getAdsReferrerData()
    }

}
