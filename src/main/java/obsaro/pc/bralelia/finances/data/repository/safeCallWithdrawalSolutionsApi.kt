/*
 * Executes a Retrofit call synchronously. A 2xx response with a body is cast to
 * WithdrawalSolutionsResponse and mapped to WithdrawalSolutionApiResult as Right; other responses
 * give Left(ServerError), and thrown exceptions give Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.WithdrawalSolutionsResponse
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionApiResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallWithdrawalSolutionsApi(
    call: Call<*>
): EitherErrorOr<WithdrawalSolutionApiResult> {
    return try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // The body first passes through firePopupAndReturnResponseBody, and what it returns
            // must be a WithdrawalSolutionsResponse or the cast throws into the catch.
            val result =
                (firePopupAndReturnResponseBody(
                    body
                ) as WithdrawalSolutionsResponse).toWithdrawalSolutionsResult()
            EitherErrorOr.Right(result)

        } else {
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        EitherErrorOr.Left(toResultError(e))
    }
}
