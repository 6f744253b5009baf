/*
 * Executes a Retrofit call synchronously on the calling thread and converts a successful
 * GetFinancesResponse body into a GetFinancesResult. Failures are reported as a Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.GetFinancesResponse
import obsaro.pc.bralelia.finances.domain.model.GetFinancesResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun FinancesSafeApiCall(
    call: Call<*>,
    repository: BaseRepository
): EitherErrorOr<GetFinancesResult> {

    return try {
        val response = call.execute()
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }

        // Only a successful response with a non-null body reaches this step, and the value
        // returned here, not the raw body, is what gets cast and converted.
        val successBody = repository.firePopupAndReturnResponseBody(body)
        EitherErrorOr.Right((successBody as GetFinancesResponse).toDomainResult())
    } catch (e: Exception) {
        EitherErrorOr.Left(repository.toResultError(e))
    }

}
