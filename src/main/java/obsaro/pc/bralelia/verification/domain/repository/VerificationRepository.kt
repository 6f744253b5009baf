/*
 * Domain-side contract for loading and submitting verification; both suspend calls return an
 * EitherErrorOr holding either an error or the result, and a submit yields a String.
 */
package obsaro.pc.bralelia.verification.domain.repository

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.verification.domain.model.VerificationDomainEntity

interface VerificationRepository : BaseRepository {

  suspend fun getVerification(): EitherErrorOr<VerificationDomainEntity>

  suspend fun submitVerification(
    urls: List<String>,
    addToGallery: Boolean,
    step: String
  ): EitherErrorOr<String>
}
