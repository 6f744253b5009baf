/*
 * Executes a payment-methods Retrofit call synchronously and wraps the outcome: the mapped result
 * as Right, an HTTP error or empty body as Left(ServerError), and any thrown exception as Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.PaymentMethodsResponse
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodsApiResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallPaymentMethodsApi(
    call: Call<*>
): EitherErrorOr<PaymentMethodsApiResult> {
    return try {
        val response = call.execute()
        val body = response.body()
        // A 2xx response with a null body, such as a 204, takes the error branch.
        if (response.isSuccessful && body != null) {
            val result =
                (firePopupAndReturnResponseBody(body) as PaymentMethodsResponse).toPaymentMethodsResult()
            EitherErrorOr.Right(result)

        } else {
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        EitherErrorOr.Left(toResultError(e))
    }
}
