/*
 * Use case that submits verification data: callers pack the URLs, gallery flag and step into
 * Params, and run unpacks them into one repository call and returns its result unchanged.
 */
package obsaro.pc.bralelia.verification.domain.usecase

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.verification.domain.repository.VerificationRepository

class SubmitVerificationUseCase(private val verificationRepository: VerificationRepository) :
  EitherUserCaseFolded<String, SubmitVerificationUseCase.Params>() {

  override suspend fun run(params: Params): EitherErrorOr<String> {
    return verificationRepository.submitVerification(params.urls, params.addToGallery, params.step)
  }

  data class Params(
    val urls: List<String>,
    val addToGallery: Boolean,
    val step: String
  )
}
