package obsaro.pc.bralelia.profile.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.UseCaseUnit

/**
 * Gets the app badges from the server and stores them
 */
class GetAppBadgesFromServerUseCase(private val userRepository: UserRepository) : UseCaseUnit<None>() {
    /**
     * Returns nothing, so callers get no badges or error from this call; the repository stores
     * what it fetches.
     */
    override suspend fun run(params: None) {
        userRepository.getAppBadgesFromServerAndInsert()
    }

}
