/*
 * Use case that loads the verification state: run needs no input, so it takes None, and it returns
 * the repository result unchanged, leaving execution to the EitherUserCaseFolded base class.
 */
package obsaro.pc.bralelia.verification.domain.usecase

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.verification.domain.model.VerificationDomainEntity
import obsaro.pc.bralelia.verification.domain.repository.VerificationRepository

class GetVerificationUseCase(private val verificationRepository: VerificationRepository) :
  EitherUserCaseFolded<VerificationDomainEntity, None>() {

  override suspend fun run(params: None): EitherErrorOr<VerificationDomainEntity> = verificationRepository.getVerification()

}
