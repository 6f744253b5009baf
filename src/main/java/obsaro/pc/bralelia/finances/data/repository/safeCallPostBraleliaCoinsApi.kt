/*
 * Executes a Retrofit call synchronously and returns its body, cast to ConvertBraleliaCoinsEntity,
 * as Right on a 2xx response with a body. Otherwise it returns Left(ServerError) built by
 * parseError, or Left from toResultError when anything throws.
 */
package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal fun BaseRepository.safeCallPostBraleliaCoinsApi(
    call: Call<*>
): EitherErrorOr<ConvertBraleliaCoinsEntity> {
    return try {
        // execute() blocks the calling thread. A network failure, or a second execution of the
        // same Call, throws and ends in the catch.
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // If the body is not a ConvertBraleliaCoinsEntity, the cast throws and the catch returns
            // Left.
            val result =
                (firePopupAndReturnResponseBody(
                    body
                ) as ConvertBraleliaCoinsEntity)

            EitherErrorOr.Right(result)

        } else {
            val error = parseError(response)

            EitherErrorOr.Left(Result.ServerError(error))
        }
    } catch (e: Exception) {

        EitherErrorOr.Left(toResultError(e))
    }
}
