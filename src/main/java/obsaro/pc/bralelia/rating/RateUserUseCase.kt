/*
 * Forwards a rating to UserRepository.rateUser. RateUserBottomSheetViewModel invokes it with
 * Params and a coroutine scope, and run receives those Params.
 */
package obsaro.pc.bralelia.rating

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.UseCaseUnit

class RateUserUseCase(private val userRepository: UserRepository) : UseCaseUnit<RateUserUseCase.Params>() {

    /**
     * Only an exact 0 is mapped to 1.0. Other values, including negatives, reach the repository
     * unchanged.
     */
    override suspend fun run(params: Params) = userRepository.rateUser(
            callId = params.callId,
            senderId = params.senderId,
            receiverId = params.receiverId,
            comment = params.comment,
            rateType = params.rateType,
            ratingValue = if (params.ratingValue == 0f) 1.0f else params.ratingValue
    )

    class Params(
            val callId: String,
            val senderId: String,
            val receiverId: String,
            val rateType: String,
            val ratingValue: Float,
            val comment: String
    )

}
