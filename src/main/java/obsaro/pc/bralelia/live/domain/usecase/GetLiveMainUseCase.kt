/*
 * Loads live main screen data from the live repository; the first load and each later load use the
 * same repository call and differ only in the skip value passed to it.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None

class GetLiveMainUseCase(private val liveRepository: LiveRepository) :
    BaseDataResultUseCase<None, GetLiveMainDomainComponentsResult>() {

    /**
     * The first load always uses skip 0, so calling loadMoreData with a skip of 0 would repeat
     * this request.
     */
    override suspend fun fetchData(params: None): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        return liveRepository.getLiveMainData(0)
    }

    /**
     * The skip value from the caller goes to the repository unchanged, with no range check.
     */
    override suspend fun loadMoreData(params: None, skip: Int): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        return liveRepository.getLiveMainData(skip)
    }
}
