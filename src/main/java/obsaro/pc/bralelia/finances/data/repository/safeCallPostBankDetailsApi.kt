/*
 * Posts bank details with a blocking Retrofit call. Only when a 2xx response carries a body does
 * it store the same entity locally and return Right; other responses give Left(ServerError), and
 * exceptions give Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallPostBankDetailsApi(
    call: Call<*>,
    financesRepositoryImpl: FinancesRepositoryImpl,
    bankDetailsEntity: BankDetailsEntity
): EitherErrorOr<BaseResponse> {
    return try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val result =
                (firePopupAndReturnResponseBody(
                    body
                ) as BaseResponse)
            // The save runs after the cast succeeds, so a body of the wrong type stores nothing.
            // An exception thrown by the save still returns Left, even though the server accepted
            // the request.
            financesRepositoryImpl.saveBankDetailsToDb(bankDetailsEntity)
            EitherErrorOr.Right(result)

        } else {
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        EitherErrorOr.Left(toResultError(e))
    }
}
