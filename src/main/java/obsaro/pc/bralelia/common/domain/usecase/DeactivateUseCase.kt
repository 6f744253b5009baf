/*
 * Deactivates the account by delegating to the authentication repository with no parameters and
 * returning its result unchanged.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class DeactivateUseCase(private val authenticationRepository: AuthenticationRepository):EitherUserCaseFolded<BaseResponse, None>() {

    override suspend fun run(params: None): EitherErrorOr<BaseResponse> {
        return authenticationRepository.deactivate()
    }

}
