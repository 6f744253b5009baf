/*
 * Executes a Retrofit call synchronously and returns its body as a DepositResponse in Right on a
 * 2xx response with a body. Otherwise it returns Left(ServerError), or Left from toResultError on
 * exceptions.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallPostDepositByMinuteApi(
    call: Call<*>
): EitherErrorOr<DepositResponse> {
    return try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val result =
                (firePopupAndReturnResponseBody(
                    body
                ) as DepositResponse)

            EitherErrorOr.Right(result)

        } else {
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        // Any Exception from execute, firePopupAndReturnResponseBody or the cast ends here, so
        // this function returns Left instead of throwing it.
        EitherErrorOr.Left(toResultError(e))
    }
}
