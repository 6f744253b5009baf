/*
 * Executes a Retrofit call synchronously on the calling thread and maps a successful
 * DepositInAppResponse body to an InAppDomainEntity through toInAppResult. Errors are returned on
 * the Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.DepositInAppResponse
import obsaro.pc.bralelia.finances.domain.model.InAppDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun depositInAppSafeApiCall(
    call: Call<*>,
    repository: BaseRepository
): EitherErrorOr<InAppDomainEntity> {

    return try {
        val response = call.execute()
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }
        val successBody = repository.firePopupAndReturnResponseBody(body)
        EitherErrorOr.Right((successBody as DepositInAppResponse).toInAppResult())
    } catch (e: Exception) {
        // Any exception from execute, the popup step, the cast or toInAppResult is converted here
        // rather than thrown to the caller.
        EitherErrorOr.Left(repository.toResultError(e))
    }

}
