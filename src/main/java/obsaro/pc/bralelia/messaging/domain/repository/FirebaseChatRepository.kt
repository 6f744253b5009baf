/*
 * Declares the chat data source the use cases read from. One-shot suspending calls return
 * EitherErrorOr, while the AsFlow methods return streams. ChatItemsLoaderUseCase pages through
 * messages with getFirstItems and then getMoreMessages, passing its own limit. ChatPreInitUseCase
 * reads lastDeletedDate from getRecentChat.
 */
package obsaro.pc.bralelia.messaging.domain.repository

import kotlinx.coroutines.flow.Flow
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.messaging.data.sealed.InitializationState
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.network.EitherErrorOr

interface FirebaseChatRepository : BaseRepository {
    suspend fun getInitializationAsFlow(userId: String): Flow<InitializationState>
    suspend fun getFirstItems(chatKey: String, lastDeletedDate: Long, limit: Int): EitherErrorOr<List<ChatItem>>
    suspend fun getMoreMessages(chatKey: String, startingFromDate: Long, lastDeletedDate: Long, limit: Int): EitherErrorOr<List<ChatItem>>
    suspend fun getNewMessagesAsFlow(chatKey: String, startingFromDate: Long): Flow<ChildEvent<ChatItem>>
    suspend fun getUserAsFlow(userId: String): Flow<EitherErrorOr<FirebaseUser>>
    suspend fun getRecentChat(userId: String): EitherErrorOr<RecentChatFireBase>
    /**
     * Unlike the other one-shot calls, success here carries Void rather than a usable value.
     */
    suspend fun resetBadges(userId: String, otherUserId: String): EitherErrorOr<Void>
}
