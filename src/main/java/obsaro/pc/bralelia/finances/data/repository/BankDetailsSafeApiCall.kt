/*
 * Executes a Retrofit call synchronously on the calling thread and maps the outcome into
 * EitherErrorOr. On success it stores the bank details through saveBankDetailsToDb and then
 * returns them on the Right.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun bankDetailsSafeApiCall(
    call: Call<*>,
    repository: BaseRepository,
    datasource: FinancesRepositoryImpl
): EitherErrorOr<BankDetailsEntity> {

    return try {
        val response = call.execute()
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }

        val bankData = repository.firePopupAndReturnResponseBody(body)
        //save to db
         datasource.saveBankDetailsToDb(bankData as BankDetailsEntity)
        EitherErrorOr.Right(bankData)
    } catch (e: Exception) {
        EitherErrorOr.Left(repository.toResultError(e))
    }

}
