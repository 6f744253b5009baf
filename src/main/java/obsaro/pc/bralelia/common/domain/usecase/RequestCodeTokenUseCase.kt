/*
 * Requests a code token for a phone number from the authentication repository and returns its
 * EitherErrorOr result unchanged.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class RequestCodeTokenUseCase(private val authenticationRepository: AuthenticationRepository) :
    EitherUserCaseFolded<BaseResponse, RequestCodeTokenUseCase.Params>() {

    /**
     * Params is a data class, so two requests with the same number compare equal; the number is
     * not validated or formatted here.
     */
    data class Params(val phoneNumber: String)

    override suspend fun run(params: Params): EitherErrorOr<BaseResponse> {
        return authenticationRepository.requestCodeToken(params.phoneNumber)
    }
}
