/*
 * Executes a Retrofit call synchronously and maps the outcome to EitherErrorOr, with an
 * UnlockDataDomainEntity on the Right. An unsuccessful response, or one with a null body, becomes
 * a ServerError built by parseError, and any thrown exception goes to toResultError.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.response.UnlockResponse
import obsaro.pc.bralelia.finances.domain.model.UnlockDataDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun unlockApiCall(
    call: Call<*>,
    repository: BaseRepository,
): EitherErrorOr<UnlockDataDomainEntity> {
    return try {
        call.execute().let {
            if (it.isSuccessful && it.body() != null) {
                // If the processed body isn't an UnlockResponse, the cast throws and the catch
                // below returns a Left.
                val body = repository.firePopupAndReturnResponseBody(it.body()!!) as UnlockResponse
                EitherErrorOr.Right(body.toDomain())
            } else {
                EitherErrorOr.Left(Result.ServerError(repository.parseError(it)))
            }
        }
    } catch (ex: Exception) {
        EitherErrorOr.Left(repository.toResultError(ex))
    }
}
