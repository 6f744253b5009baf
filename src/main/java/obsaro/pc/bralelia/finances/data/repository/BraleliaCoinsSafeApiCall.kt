/*
 * Executes a Retrofit call synchronously on the calling thread. It returns the body from
 * firePopupAndReturnResponseBody as a ConvertBraleliaCoinsEntity on the Right, or an error on the
 * Left.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun BraleliaCoinsSafeApiCall(
    call: Call<*>,
    repository: BaseRepository
): EitherErrorOr<ConvertBraleliaCoinsEntity> {
    return try {
        val response = call.execute()
        val body = response.body()

        // A non-success status and a null body both count as a server error, with the message
        // taken from parseError.
        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }

        val result = repository.firePopupAndReturnResponseBody(body)
        EitherErrorOr.Right(result as ConvertBraleliaCoinsEntity)
    } catch (e: Exception) {
        EitherErrorOr.Left(repository.toResultError(e))
    }
}
