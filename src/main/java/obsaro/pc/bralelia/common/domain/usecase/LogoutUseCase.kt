/*
 * Logs the user out through the authentication repository and returns its EitherErrorOr result
 * unchanged.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class LogoutUseCase(private val authenticationRepository: AuthenticationRepository) :
    EitherUserCaseFolded<BaseResponse, None>() {

    /**
     * The use case needs no input, so callers pass None.
     */
    override suspend fun run(params: None): EitherErrorOr<BaseResponse> {
        return authenticationRepository.logout()
    }
}
