/*
 * Runs search requests on the IO dispatcher and wraps each outcome in EitherErrorOr. A successful
 * response with a non-null body becomes Right with its domain result, and anything else becomes
 * Left. Saving a search goes through safeApiCall with the save flag set to true.
 */
package obsaro.pc.bralelia.search.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.search.data.service.SearchApiService
import obsaro.pc.bralelia.search.domain.model.SearchApiResult
import obsaro.pc.bralelia.search.domain.repository.SearchRepository

class SearchRepositoryImpl(private val searchApiService: SearchApiService): SearchRepository {

    override suspend fun search(query: String, type: String, skip: Int): EitherErrorOr<SearchApiResult> {
        // The Call is only built here on the caller's dispatcher; the blocking execute below is
        // what runs on IO.
        val call = searchApiService.search(query, type, skip)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(responseBody).toDomainResult())
                } else parseError(response).let {
                    EitherErrorOr.Left(Result.ServerError(it))
                }
            } catch (e: Exception) {
                // Network and parsing exceptions are converted rather than thrown, so callers only
                // ever see a Left.
                EitherErrorOr.Left(e.toResultError())
            }
        }
    }

    override suspend fun savesearch(query: String, type: String): EitherErrorOr<out BaseResponse?> {
        return safeApiCall(searchApiService.savesearch(query, type, true))
    }

}
