/*
 * Passes an online or offline flag to the user repository's status change and returns its Int
 * result through the shared use-case base.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class UserStatusUseCase(
    private val userRepository: UserRepository
) : EitherUserCaseFolded<Int, UserStatusUseCase.Params>() {

    data class Params(val online: Boolean)

    override suspend fun run(params: Params) = userRepository.changeUserStatus(params.online)
}
