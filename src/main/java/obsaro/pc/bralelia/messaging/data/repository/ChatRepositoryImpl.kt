/*
 * Implements ChatRepository by clearing locally stored chat notifications and by sending chat and
 * end-of-chat requests through ChatApiService. Clearing works one conversation id at a time: the
 * notification entity and its message entities are deleted from the shared ObjectBox store, then
 * the matching platform notifications are dismissed. The two network methods build a call, execute
 * it on the IO dispatcher and fold the outcome into EitherErrorOr. A successful response with a
 * body gives Right(Unit), while a failed response or a thrown exception gives Left.
 */
package obsaro.pc.bralelia.messaging.data.repository

import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.presentation.extensions.mapAsync
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity_
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity_
import obsaro.pc.bralelia.messaging.data.model.ChatMessageApiRequest
import obsaro.pc.bralelia.messaging.data.model.EndChatApiRequest
import obsaro.pc.bralelia.messaging.data.service.ChatApiService
import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.notifications.NotificationPlatformActions

class ChatRepositoryImpl(private val chatApiService: ChatApiService): ChatRepository {

    /**
     * Dismisses the platform notification with id 1000000 once up front, then runs
     * removeChatNotificationFromDb for every key through mapAsync, so even an empty list dismisses
     * that notification.
     */
    private suspend fun clearChatNotificationsForConversationsWork(chatKeys: List<String>) {
        NotificationPlatformActions.clearNotification(1000000)
        chatKeys.mapAsync { removeChatNotificationFromDb(it) }
    }

    private fun removeChatNotificationFromDb(conversationId: String) {
        val chatNotification = boxStore.boxFor(ChatNotificationEntity::class.java)
            .query { equal(ChatNotificationEntity_.conversationId, conversationId, StringOrder.CASE_SENSITIVE) }
            .findFirst()
        // The id is read before removal so the platform notification can still be dismissed
        // afterwards; it is null when no entity matched the conversation id, which is compared
        // case-sensitively.
        val chatNotificationId = chatNotification?.notificationId
        chatNotification?.let {
            boxStore.boxFor(ChatNotificationEntity::class.java).remove(it)
        }
        // Message entities are deleted even when no notification entity was found; here the
        // conversation id is compared ignoring case.
        boxStore.boxFor(ChatNotificationMessageEntity::class.java)
            .query { equal(ChatNotificationMessageEntity_.conversationId, conversationId, StringOrder.CASE_INSENSITIVE) }
            .remove()
        chatNotificationId?.let {
            NotificationPlatformActions.clearNotification(1000000)
            NotificationPlatformActions.clearNotification(it)
        }
    }

    /**
     * Returns Right(Unit) once the work finishes; exceptions thrown while clearing are not caught
     * here.
     */
    override suspend fun clearChatNotificationsForConversations(chatKeys: List<String>): EitherErrorOr<Unit> {
        clearChatNotificationsForConversationsWork(chatKeys)
        return EitherErrorOr.Right(Unit)
    }

    override suspend fun endMessage(chatKey: String, status: String, localTimeMs: Long): EitherErrorOr<Unit> {
        val call = chatApiService.endMessage(EndChatApiRequest(chatKey, status, localTimeMs))
        // execute() blocks, so it runs on the IO dispatcher, while the call object is created on
        // the caller's context.
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val responseBody = response.body()

                // A successful status with a null body is treated as a server error, so Right
                // needs both checks to pass.
                if (response.isSuccessful && responseBody != null) {
                    firePopupAndReturnResponseBody(responseBody)
                    EitherErrorOr.Right(Unit)
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(e.toResultError())
            }
        }
    }

    /**
     * Follows the same flow as endMessage, passing the given request to the service unchanged.
     */
    override suspend fun sendChatMessage(chatMessageApiRequest: ChatMessageApiRequest): EitherErrorOr<Unit> {
        val call = chatApiService.sendChatMessage(chatMessageApiRequest)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val responseBody = response.body()

                if (response.isSuccessful && responseBody != null) {
                    firePopupAndReturnResponseBody(responseBody)
                    EitherErrorOr.Right(Unit)
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(e.toResultError())
            }
        }
    }
}
