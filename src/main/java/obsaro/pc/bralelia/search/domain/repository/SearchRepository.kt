/*
 * Contract for the search data source. One call returns a page of results for a query and type,
 * starting at an offset, and the other saves a search.
 */
package obsaro.pc.bralelia.search.domain.repository

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.search.domain.model.SearchApiResult

interface SearchRepository : BaseRepository {
  suspend fun search(query: String, type: String, skip: Int): EitherErrorOr<SearchApiResult>
  /**
   * Success may carry a null body.
   */
  suspend fun savesearch(query: String, type: String): EitherErrorOr<BaseResponse?>
}
