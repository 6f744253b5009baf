/*
 * Executes a Retrofit call synchronously and returns Right(Unit) once a successful non-null body
 * has gone through firePopupAndReturnResponseBody. Any other response, or any thrown exception,
 * becomes a Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun withdrawApiCall(
    call: Call<*>,
    repository: BaseRepository,
): EitherErrorOr<Unit> {
    return try {
        call.execute().let {
            // A successful status with a null body still takes the error branch.
            if (it.isSuccessful && it.body() != null) {
                // The result is discarded, but a body that isn't a BaseResponse makes this cast
                // throw into the catch.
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
