/*
 * Runs searches through SearchRepository and keeps the latest Params, so callers can read back the
 * query, type, offset and forceSearch flag. fetchData uses the offset stored in the Params it
 * receives, while loadMoreData uses the separate skip value instead.
 */
package obsaro.pc.bralelia.search.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.search.domain.model.SearchApiResult
import obsaro.pc.bralelia.search.domain.repository.SearchRepository

class SearchApiUseCase(private val searchRepository: SearchRepository
) : BaseDataResultUseCase<SearchApiUseCase.Params, SearchApiResult>() {
  /**
   * Holds an empty query and type, offset 0 and no forced search until setParams is called, and
   * only setParams can replace it.
   */
  var params: Params = Params("", "", 0, false)
    private set

  override suspend fun fetchData(params: Params): EitherErrorOr<SearchApiResult> {
    return searchRepository.search(params.query, params.type, params.skip)
  }

  /**
   * Ignores params.skip: for example, Params(q, t, 0, false) with skip 20 searches from offset 20.
   */
  override suspend fun loadMoreData(params: Params, skip: Int): EitherErrorOr<SearchApiResult> {
    return searchRepository.search(params.query, params.type, skip)
  }

  suspend fun saveSearch(params: Params): EitherErrorOr<BaseResponse?> {
    return searchRepository.savesearch(params.query, params.type)
  }

  /**
   * No method in this class sends forceSearch to the repository.
   */
  class Params(val query: String, val type: String, val skip: Int, val forceSearch: Boolean)

  fun setParams(query: String, type: String, skip: Int, forceSearch: Boolean){
    params = Params(query, type, skip, forceSearch)
  }
}
