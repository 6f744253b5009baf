/*
 * Executes a deposit Retrofit call synchronously and returns the body as a DepositResponse in
 * Right. A non-2xx status or missing body gives Left(ServerError), and any exception gives Left
 * from toResultError.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallPostDepositApi(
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
            // Reached for a non-2xx status or a null body, and both are reported as ServerError.
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        EitherErrorOr.Left(toResultError(e))
    }
}
