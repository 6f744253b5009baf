/*
 * Conversation keys whose notifications ClearChatNotificationUseCase asks to clear.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

class ClearChatNotificationUseCaseParams(
    val chatKeys: List<String>
)
