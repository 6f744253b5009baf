/*
 * Requests a verification code by phone call by passing the phone number, channel and token
 * straight to the authentication repository.
 */
package obsaro.pc.bralelia.login.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.data.model.SendCodeResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class CallMeUseCase(private val authenticationRepository: AuthenticationRepository) :
        EitherUserCaseFolded<SendCodeResponse, CallMeUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<SendCodeResponse> {
        return authenticationRepository.callMe(params.phoneNumber, params.channel, params.token)
    }

    /**
     * Plain holder with no validation: the fields reach callMe unchanged and in declaration order,
     * phoneNumber, channel, then token.
     */
    class Params(val phoneNumber: String, val channel: String,val token: String)
}
