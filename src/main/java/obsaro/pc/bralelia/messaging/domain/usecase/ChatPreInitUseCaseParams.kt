/*
 * Names the other chat party whose data ChatPreInitUseCase loads.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

class ChatPreInitUseCaseParams(
        val userId: String
)
