/*
 * Declares three suspending chat operations, each returning EitherErrorOr<Unit>, so callers learn
 * only of success or an error. ClearChatNotificationUseCase and EndMessageUseCase pass their
 * params straight through to two of them.
 */
package obsaro.pc.bralelia.messaging.domain.repository

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.messaging.data.model.ChatMessageApiRequest
import obsaro.pc.bralelia.network.EitherErrorOr

interface ChatRepository : BaseRepository {
    suspend fun clearChatNotificationsForConversations(chatKeys: List<String>): EitherErrorOr<Unit>
    suspend fun sendChatMessage(chatMessageApiRequest: ChatMessageApiRequest): EitherErrorOr<Unit>
    suspend fun endMessage(chatKey: String, status: String, localTimeMs: Long): EitherErrorOr<Unit>
}
