package obsaro.pc.bralelia.finances.data.repository

import retrofit2.Call
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.GetCoinsOfferResponse
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

internal suspend inline fun coinsSafeApiCall(
    call: Call<*>,
    repository: BaseRepository
): EitherErrorOr<GetCoinsOfferDomainEntity> {

    return try {
        val response = call.execute()
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            val errorMsg = repository.parseError(response)
            return EitherErrorOr.Left(Result.ServerError(errorMsg))
        }

        val successBody = repository.firePopupAndReturnResponseBody(body)
        // If the body is of another type, the cast throws ClassCastException, which the catch
        // below turns into a Left via toResultError.
        EitherErrorOr.Right((successBody as GetCoinsOfferResponse).toDomainResult())
    } catch (e: Exception) {
        EitherErrorOr.Left(repository.toResultError(e))
    }

}
