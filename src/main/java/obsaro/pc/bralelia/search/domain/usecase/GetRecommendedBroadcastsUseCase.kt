/*
 * Supplies recommended broadcasts by reusing the live repository with the fixed "suggestions" key,
 * so no parameters are needed. fetchData requests the first page without an offset, and
 * loadMoreData passes the caller's skip count to get later pages.
 */
package obsaro.pc.bralelia.search.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None

class GetRecommendedBroadcastsUseCase(private val liveRepository: LiveRepository
) : BaseDataResultUseCase<None, GetLiveMainDomainComponentsResult>() {

  override suspend fun fetchData(params: None): EitherErrorOr<GetLiveMainDomainComponentsResult> {
    return liveRepository.getBroadcastsMainData("suggestions")
  }

  /**
   * Only skip changes between pages; the params argument is not used.
   */
  override suspend fun loadMoreData(params: None, skip: Int): EitherErrorOr<GetLiveMainDomainComponentsResult> {
    return liveRepository.getBroadcastsMainData("suggestions", skip)
  }
}
