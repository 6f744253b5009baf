/*
 * Checks a code entered for a phone number by giving both to the authentication repository's
 * verifyPhoneCode call and returning its error-or-string result as is.
 */
package obsaro.pc.bralelia.login.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class VerifyPhoneCodeUseCase(private val authenticationRepository: AuthenticationRepository): EitherUserCaseFolded<String, VerifyPhoneCodeUseCase.Params>() {

    class Params(
        val phoneNumber: String,
        val code: String
    )

    /**
     * Unlike PhoneFilledUseCase, the number is passed as given, so a leading plus sign stays in
     * it.
     */
    override suspend fun run(params: Params): EitherErrorOr<String> =
        authenticationRepository.verifyPhoneCode(params.phoneNumber, params.code)
}
