/*
 * Exposes the authentication repository's token refresh as a use case that takes no parameters and
 * yields a String token or an error.
 */
package obsaro.pc.bralelia.main.domain

import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class RefreshTwTokenUseCase(private val authenticationRepository: AuthenticationRepository) :
        EitherUserCaseFolded<String, None>() {

    override suspend fun run(params: None): EitherErrorOr<String> =
            authenticationRepository.refreshTwToken()
}
