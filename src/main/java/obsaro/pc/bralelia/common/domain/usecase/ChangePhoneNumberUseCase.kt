/*
 * Wraps the authentication repository's phone number change as a use case. It passes the number,
 * its token and the eligibility flag straight through and returns the repository's result
 * unchanged.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.domain.model.ChangePhoneNumberDomainEntity
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class ChangePhoneNumberUseCase constructor(
    private val authenticationRepository: AuthenticationRepository
) : EitherUserCaseFolded<ChangePhoneNumberDomainEntity, ChangePhoneNumberUseCase.Param>() {
    override suspend fun run(params: Param): EitherErrorOr<ChangePhoneNumberDomainEntity> {
        return authenticationRepository.changePhoneNumber(
            params.phoneNumber,
            params.phoneToken,
            params.checkEligibility
        )
    }

    /**
     * Inputs for one change request; checkEligibility is forwarded exactly as given.
     */
    data class Param(
        val phoneNumber: String,
        val phoneToken: String,
        val checkEligibility: Boolean,
    )
}
