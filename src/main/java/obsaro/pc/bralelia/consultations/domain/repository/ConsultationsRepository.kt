/*
 * Declares the data contract for consultations: recent calls and chats, chat notification messages
 * and missed calls, mostly selected by a type string. The deletion, Firebase query and insert
 * methods return EitherErrorOr so callers can fold a failure. getRecentFireBase and the getters
 * for notifications and missed calls return plain lists, so a caller such as
 * GetSpecificTypeConsultationsUseCase must catch exceptions itself. The two ObjectBox getters are
 * not suspending and return LiveData for observers to watch.
 */
package obsaro.pc.bralelia.consultations.domain.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity
import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity
import obsaro.pc.bralelia.consultations.data.model.RecentEntity
import obsaro.pc.bralelia.network.EitherErrorOr

interface ConsultationsRepository : BaseRepository {
    suspend fun deleteConversations(type: String, list: List<String>): EitherErrorOr<List<String>>
    suspend fun getRecentRefQueryForNewData(type: String): EitherErrorOr<Query>
    suspend fun getRecentFireBase(type: String): List<RecentEntity>
    /**
     * Only the calls getter is narrowed by a type; the chats getter takes no argument.
     */
    fun getRecentCallsObjectBoxLiveData(type: String): ObjectBoxLiveData<RecentCallEntity>
    fun getRecentChatsObjectBoxLiveData(): ObjectBoxLiveData<RecentChatEntity>
    fun getFireBaseTableNameFromType(type: String): String
    suspend fun insertRecentConversations(list: List<RecentEntity>): EitherErrorOr<Unit>
    suspend fun insertNewDataSnapshot(dataSnapshot: DataSnapshot, type: String)
    suspend fun getChatNotificationEntities(): List<ChatNotificationEntity>
    suspend fun getChatNotificationMessagesEntities(): List<ChatNotificationMessageEntity>
    /**
     * The conversation id is passed separately even though the entity built by
     * InsertChatNotificationUseCase already carries it as its first field.
     */
    suspend fun insertChatNotificationMessage(
        conversationId: String,
        chatNotificationMessageEntity: ChatNotificationMessageEntity
    ): EitherErrorOr<Long>

    /**
     * Receives entities from InsertMissedCallNotificationUseCase whose recentType is either
     * video/call or voice/call.
     */
    suspend fun insertMissedCallEntity(missedCallEntity: MissedCallEntity): EitherErrorOr<Long>
    suspend fun getMissedCalls(): List<MissedCallEntity>
    suspend fun updateCanPoke(callId: String, canPoke: Boolean)
}
