/*
 * Asks ChatRepository to clear chat notifications for the given conversation keys. It passes the
 * list unchanged and returns the repository's EitherErrorOr result as is.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class ClearChatNotificationUseCase(private val chatRepository: ChatRepository) :
    EitherUserCaseFolded<Unit, ClearChatNotificationUseCaseParams>() {
    override suspend fun run(params: ClearChatNotificationUseCaseParams): EitherErrorOr<Unit> {
        return chatRepository.clearChatNotificationsForConversations(params.chatKeys)
    }
}
