/*
 * Persists one recent conversation as a RecentEntity, passing lastMessageDate up as its date. It
 * adds an unread count, last-message details, a last deletion date and an initial amount, and
 * links to a FirebaseUser through a to-one relation. applyFrom merges fresh data into the stored
 * row, and isTheSameAs tells whether that merge would change anything. toRecentChatCellModel
 * builds the list model once the user resolves.
 */
package obsaro.pc.bralelia.consultations.data.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser

@Entity
class RecentChatEntity(

    id: String,
    lastMessageDate: Long,
    visible: Boolean,
    type: String,
    otherUserId: String,
    var unreadMessages: Int = 0,
    var lastMessage: String,
    var lastMessageSender: String,
    var lastMessageStatus: String,
    var lastMessageType: String,
    var lastDeletedDate: Long,
    var initAmount: Float

) : RecentEntity(
    id,
    lastMessageDate,
    visible,
    type,
    otherUserId
) {

    @JvmField
    var user: ToOne<FirebaseUser> = ToOne(this, RecentChatEntity_.user)

    @Transient
    internal lateinit var __boxStore: BoxStore

    private val userTarget get() = user.target

    /**
     * No-argument constructor for ObjectBox. Unlike RecentCallEntity, it starts with visible set
     * to false.
     */
    constructor() : this("", 0L, false, "", "", 0, "", "", "", "", 0L, 0.0F)

    /**
     * Copies date, visibility, unread count, every last-message field, lastDeletedDate and
     * initAmount from item, then returns this. Id, type, otherUserId and the user relation are
     * left as stored.
     */
    fun applyFrom(item: RecentChatEntity): RecentChatEntity {

        date = item.date
        visible = item.visible
        unreadMessages = item.unreadMessages
        lastMessage = item.lastMessage
        lastMessageSender = item.lastMessageSender
        lastMessageStatus = item.lastMessageStatus
        lastMessageType = item.lastMessageType
        lastDeletedDate = item.lastDeletedDate
        initAmount = item.initAmount

        return this
    }

    /**
     * Checks exactly the fields that applyFrom copies and ignores id and type, so a true result
     * means applyFrom would write nothing new. Rows for different conversations with matching
     * values also compare equal.
     */
    fun isTheSameAs(item: RecentChatEntity): Boolean {

        return this.date == item.date
                && this.visible == item.visible
                && this.unreadMessages == item.unreadMessages
                && this.lastMessage == item.lastMessage
                && this.lastMessageSender == item.lastMessageSender
                && this.lastMessageStatus == item.lastMessageStatus
                && this.lastMessageType == item.lastMessageType
                && this.lastDeletedDate == item.lastDeletedDate
                && this.initAmount == item.initAmount
    }

    /**
     * Returns null while the user relation has no target. A null braleliaId, fullName, talent,
     * level or picture becomes an empty string, and talent is passed on as userProfession.
     */
    fun toRecentChatCellModel(): RecentChatUiEntity? {

        return userTarget?.let {
            RecentChatUiEntity(
                id = id,
                type = type,
                date = date,
                unreadMessages = unreadMessages,
                lastMessage = lastMessage,
                lastMessageSender = lastMessageSender,
                lastMessageStatus = lastMessageStatus,
                lastMessageType = lastMessageType,
                lastDeletedDate = lastDeletedDate,
                initAmount = initAmount,
                otherUserId = otherUserId,
                userBraleliaId = it.braleliaId ?: "",
                userFullName = it.fullName ?: "",
                userProfession = it.talent ?: "",
                userLevel = it.level ?: "",
                userProfilePicture = it.picture ?: ""
            )
        }
    }
}
