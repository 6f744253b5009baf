/*
 * Executes a Retrofit call synchronously on the calling thread and returns only the disclaimer
 * string of the CurrencyResponse body on the Right. Failures come back on the Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.CurrencyResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun DepositDisclaimerSafeApiCall(
    call: Call<*>,
    repository: BaseRepository
): EitherErrorOr<String> {
    // The early return inside the try exits the function directly, so a server error is not passed
    // through toResultError.
    return try {
        val response = call.execute()
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }

        val result = repository.firePopupAndReturnResponseBody(body)
        EitherErrorOr.Right((result as CurrencyResponse).disclaimer)
    } catch (e: Exception) {
        EitherErrorOr.Left(repository.toResultError(e))
    }

}
