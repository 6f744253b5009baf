/*
 * Holds one row of a recent-chats list: the other user's profile fields plus a summary of the last
 * message. Rows are identified by otherUserId, so two entries for the same other user count as the
 * same item. isTheSameAs and getChangePayload both compare the same eight displayed fields: the
 * first says whether any differ, and the second names which groups differ. A field added to one
 * check should be added to the other too.
 */
package obsaro.pc.bralelia.consultations.data.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

data class RecentChatUiEntity(
    val id: String,
    val type: String,
    val date: Long,
    val unreadMessages: Int = 0,
    val lastMessage: String,
    val lastMessageSender: String,
    val lastMessageStatus: String,
    val lastMessageType: String,
    val lastDeletedDate: Long,
    val initAmount: Float,
    val otherUserId: String,
    val userBraleliaId: String,
    val userFullName: String,
    val userProfession: String,
    val userLevel: String,
    val userProfilePicture: String
) : BaseUiEntity(
    "",
    6,
    true,
    true,
    true
) {

    /**
     * Identity comes from otherUserId, not from id.
     */
    override val identifier: String
        get() = otherUserId

    override val supportPayload: Boolean
        get() = true

    override val itemViewType: Int
        get() = 4

    /**
     * Each differing group adds one flag. For example, if only unreadMessages and userLevel
     * differ, the result is {UNREAD_MESSAGES_CHANGED, FULL_NAME_CHANGED}. An entity of another
     * type falls back to the base behaviour.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return when (other) {
            is RecentChatUiEntity -> {
                val payloads = mutableSetOf<String>()

                if (date != other.date) {
                    payloads.add(DATE_CHANGED)
                }
                if (unreadMessages != other.unreadMessages) {
                    payloads.add(UNREAD_MESSAGES_CHANGED)
                }
                if (lastMessageStatus != other.lastMessageStatus) {
                    payloads.add(LAST_MESSAGE_STATUS_CHANGED)
                }

                if (lastMessage != other.lastMessage || lastMessageType != other.lastMessageType) {
                    payloads.add(LAST_MESSAGE_CHANGED)
                }

                // A userLevel change is reported under the full-name flag, so code handling that
                // flag must redraw the level as well.
                if (userFullName != other.userFullName || userLevel != other.userLevel) {
                    payloads.add(FULL_NAME_CHANGED)
                }

                if (userProfilePicture != other.userProfilePicture) {
                    payloads.add(PROFILE_PICTURE_CHANGED)
                }

                payloads
            }

            else -> super.getChangePayload(other)
        }
    }

    /**
     * id, type, lastMessageSender, lastDeletedDate, initAmount, userBraleliaId and userProfession
     * are not compared, so a change to only these reports the rows as the same.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return if (other is RecentChatUiEntity) {
            date == other.date
                && lastMessageType == other.lastMessageType
                && userFullName == other.userFullName
                && lastMessageStatus == other.lastMessageStatus
                && lastMessage == other.lastMessage
                && userLevel == other.userLevel
                && unreadMessages == other.unreadMessages
                && userProfilePicture == other.userProfilePicture
        } else {
            false
        }
    }

    companion object {
        const val UNREAD_MESSAGES_CHANGED = "UNREAD_MESSAGES_CHANGED"
        const val LAST_MESSAGE_STATUS_CHANGED = "LAST_MESSAGE_STATUS_CHANGED"
        const val LAST_MESSAGE_CHANGED = "LAST_MESSAGE_CHANGED"
        const val FULL_NAME_CHANGED = "FULL_NAME_CHANGED"
        const val PROFILE_PICTURE_CHANGED = "PROFILE_PICTURE_CHANGED"
        const val DATE_CHANGED = "DATE_CHANGED"
    }
}
