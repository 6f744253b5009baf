/*
 * Executes a Retrofit call synchronously on the calling thread and turns a successful
 * MinutesBuyOptionsApiResponse body into a MinutesBuyOptionsApiResult. Otherwise it returns a Left
 * error.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.MinutesBuyOptionsApiResponse
import obsaro.pc.bralelia.finances.domain.model.MinutesBuyOptionsApiResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun MinutesBuyOptionsSafeApiCall(
    call: Call<*>,
    repository: BaseRepository
): EitherErrorOr<MinutesBuyOptionsApiResult> {

    return try {
        // execute blocks until the response arrives. Network failures throw and are caught below,
        // while HTTP error codes come back as a response that the next check handles.
        val response = call.execute()
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }

        val successBody = repository.firePopupAndReturnResponseBody(body)
        EitherErrorOr.Right((successBody as MinutesBuyOptionsApiResponse).toDomainResult())
    } catch (e: Exception) {
        EitherErrorOr.Left(repository.toResultError(e))
    }

}
