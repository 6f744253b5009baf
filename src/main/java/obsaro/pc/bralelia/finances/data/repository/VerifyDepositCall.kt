/*
 * Executes a Retrofit call synchronously and reports only success or failure as
 * EitherErrorOr<Unit>. A successful non-null body goes through firePopupAndReturnResponseBody,
 * while any other response becomes a ServerError from parseError.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun verifyDepositCall(
    call: Call<*>,
    repository: BaseRepository,
): EitherErrorOr<Unit> {
    return try {
        call.execute().let {
            if (it.isSuccessful && it.body() != null) {
                // The returned body is discarded, but the cast still throws into the catch if it
                // isn't a BaseResponse.
                repository.firePopupAndReturnResponseBody(it.body()!!) as BaseResponse
                EitherErrorOr.Right(Unit)
            } else {
                EitherErrorOr.Left(Result.ServerError(repository.parseError(it)))
            }
        }
    } catch (ex: Exception) {
        EitherErrorOr.Left(repository.toResultError(ex))
    }
}
