/*
 * Fetches and submits verification data by executing a synchronous API call on the IO dispatcher
 * and wrapping the outcome in EitherErrorOr. Both methods build the call from
 * VerificationApiService and run execute() inside withContext(Dispatchers.IO). They return Right
 * only when the response succeeded and has a body. A failed response becomes
 * Left(Result.ServerError) through parseError, and a thrown exception becomes Left through
 * toResultError.
 */
package obsaro.pc.bralelia.verification.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherErrorOr.Left
import obsaro.pc.bralelia.network.EitherErrorOr.Right
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.verification.data.model.SubmitVerificationDataEntity
import obsaro.pc.bralelia.verification.data.model.VerificationDataEntity
import obsaro.pc.bralelia.verification.data.service.VerificationApiService
import obsaro.pc.bralelia.verification.domain.model.VerificationDomainEntity
import obsaro.pc.bralelia.verification.domain.repository.VerificationRepository

class VerificationRepositoryImpl(private val verificationApiService: VerificationApiService) : VerificationRepository {

    override suspend fun getVerification(): EitherErrorOr<VerificationDomainEntity> {
        // The call object is built on the caller's dispatcher, and only execute() runs on IO.
        val call = verificationApiService.getVerification()

        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()

                // A successful status with a null body takes the error branch, just as a failed
                // status does.
                if (response.isSuccessful && body != null) {
                    // The result of firePopupAndReturnResponseBody is cast back to the concrete
                    // type, and a failed cast throws into the catch below.
                    Right((firePopupAndReturnResponseBody(body) as VerificationDataEntity).toDomain())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            }
            catch (e: Exception) {
                // Exceptions from execute(), parsing or the cast are returned as Left instead of
                // propagating.
                Left(toResultError(e))
            }
        }
    }

    override suspend fun submitVerification(
        urls: List<String>,
        addToGallery: Boolean,
        step: String
    ): EitherErrorOr<String> {
        val call = verificationApiService.submitVerification(urls, addToGallery, step)

        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()

                if (response.isSuccessful && body != null) {
                    // On success, only the message field is returned.
                    Right((firePopupAndReturnResponseBody(body) as SubmitVerificationDataEntity).message)
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            }
            catch (e: Exception) {
                Left(toResultError(e))
            }
        }
    }
}
