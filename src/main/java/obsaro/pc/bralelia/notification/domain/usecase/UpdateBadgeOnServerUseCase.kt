package obsaro.pc.bralelia.notification.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.network.UseCaseUnit

/**
 * Pushes a badge value for one badge type to the server through UserRepository.
 */
class UpdateBadgeOnServerUseCase(private val userRepository: UserRepository) :
    UseCaseUnit<UpdateBadgeOnServerUseCase.Params>() {

    /**
     * Nothing is returned; the outcome of updateBadgeServer is dropped.
     */
    override suspend fun run(params: Params) {
        userRepository.updateBadgeServer(params.badgeType, params.value)
    }

    class Params(val badgeType: BadgesManager.BadgeType, val value: Int)

}
