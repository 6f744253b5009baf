/*
 * Wraps a Firebase chat service for the messaging domain, passing most calls through and
 * converting stored chat entities into domain chat items. The paged loads return items sorted by
 * date, and the live flows convert each event as it arrives. Calls that involve the signed-in user
 * read that user's id from shared preferences at call time, and the repository holds no state of
 * its own.
 */
package obsaro.pc.bralelia.messaging.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.messaging.data.model.ChatItemEntity
import obsaro.pc.bralelia.messaging.data.sealed.InitializationState
import obsaro.pc.bralelia.messaging.data.service.FirebaseChatService
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.map
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class FirebaseChatRepositoryImpl(
    private val firebaseChatService: FirebaseChatService
) : FirebaseChatRepository {

    /**
     * This is a getter, not a stored value: each access reads the current user from the
     * shared-preferences singleton, so a change of signed-in user is picked up without rebuilding
     * the repository.
     */
    private val myId get() = SharedPrefsHelper.getInstance().currentUser.id

    override suspend fun getFirstItems(chatKey: String, lastDeletedDate: Long, limit: Int): EitherErrorOr<List<ChatItem>> {
        // Each entity becomes a ChatItem, and the list is sorted ascending by date whatever order
        // the service returns.
        return firebaseChatService.getFirstItems(chatKey, lastDeletedDate, limit).map {
            it.map {
                it.toChatItem()
            }.sortedBy { it.date }.toMutableList()
        }
    }

    override suspend fun getInitializationAsFlow(userId: String) = firebaseChatService.getInitializationAsFlow(
        currentUserId = myId,
        otherUserId = userId
    ).map {
        // The lambda runs once per emission, so myId is read again for every state and follows
        // whichever user is stored at that moment.
        InitializationState.map(
            myId,
            it
        )
    }

    override suspend fun getMoreMessages(chatKey: String, startingFromDate: Long, lastDeletedDate: Long, limit: Int): EitherErrorOr<List<ChatItem>> {
        // This uses the same conversion and date sort as the first page, so each fetched batch is
        // in ascending date order.
        return firebaseChatService.getMoreMessages(chatKey, startingFromDate, lastDeletedDate, limit).map {
            it.map {
                it.toChatItem()
            }.sortedBy { it.date }.toMutableList()
        }
    }

    override suspend fun getNewMessagesAsFlow(chatKey: String, startingFromDate: Long): Flow<ChildEvent<ChatItem>> {
        return firebaseChatService.listenToNewItems(
            chatKey,
            startingFromDate
        ).map {
            // Cancelled passes only the database error through. Every other event's value is cast
            // to ChatItemEntity and converted, and the event kind stays the same.
            when (it) {
                is ChildEvent.Cancelled -> ChildEvent.Cancelled(it.databaseError)
                is ChildEvent.DataChanged -> ChildEvent.DataChanged((it.value as ChatItemEntity).toChatItem())
                is ChildEvent.ChildChanged -> ChildEvent.ChildChanged((it.value as ChatItemEntity).toChatItem())
                is ChildEvent.ChildMoved -> ChildEvent.ChildMoved((it.value as ChatItemEntity).toChatItem())
                is ChildEvent.ChildAdded -> ChildEvent.ChildAdded((it.value as ChatItemEntity).toChatItem())
                is ChildEvent.ChildRemoved -> ChildEvent.ChildRemoved((it.value as ChatItemEntity).toChatItem())
            }
        }
    }

    /**
     * Unlike resetBadges, this takes the current user from preferences rather than from the
     * caller.
     */
    override suspend fun getRecentChat(userId: String): EitherErrorOr<RecentChatFireBase> {
        return firebaseChatService.getRecentChat(
            currentUserId = myId,
            otherUserId = userId
        )
    }

    override suspend fun getUserAsFlow(userId: String): Flow<EitherErrorOr<FirebaseUser>> {
        return firebaseChatService.getUserAsFlow(userId)
    }

    override suspend fun resetBadges(userId: String, otherUserId: String): EitherErrorOr<Void> {
        return firebaseChatService.resetBadges(
            userId = userId,
            otherUserId = otherUserId
        )
    }
}
