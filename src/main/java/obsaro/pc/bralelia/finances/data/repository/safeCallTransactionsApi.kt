/*
 * Executes a transactions Retrofit call synchronously and maps a 2xx body through
 * toTransactionsApiResult into Right. A non-2xx status or null body gives Left(ServerError), and
 * any exception gives Left via toResultError.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.TransactionsApiResponse
import obsaro.pc.bralelia.finances.domain.model.TransactionsApiResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallTransactionsApi(
    call: Call<*>
): EitherErrorOr<TransactionsApiResult> {
    return try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val result =
                (firePopupAndReturnResponseBody(body) as TransactionsApiResponse).toTransactionsApiResult()
            EitherErrorOr.Right(result)

        } else {
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        EitherErrorOr.Left(toResultError(e))
    }
}
