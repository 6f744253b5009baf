/*
 * Fetches the main broadcasts data from the live repository and returns it as the live main
 * components type that the live main and ad referrer use cases also use.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None

class GetMainBroadcastsUseCase(private val liveRepository: LiveRepository) :
    BaseDataResultUseCase<None, GetLiveMainDomainComponentsResult>() {

    override suspend fun fetchData(params: None): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        // The fixed argument "inner" is always sent and params is unused, so every call makes the
        // same request.
        return liveRepository.getBroadcastsMainData("inner")
    }

}
