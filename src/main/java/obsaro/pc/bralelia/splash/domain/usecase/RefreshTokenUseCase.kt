/*
 * Refreshes the token through AuthenticationRepository with no input and yields its String result.
 * Running is left to EitherUserCaseFolded.
 */
package obsaro.pc.bralelia.splash.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class RefreshTokenUseCase(
    private val authenticationRepository: AuthenticationRepository
) : EitherUserCaseFolded<String, None>() {
    override suspend fun run(params: None) = authenticationRepository.refreshToken()
}
