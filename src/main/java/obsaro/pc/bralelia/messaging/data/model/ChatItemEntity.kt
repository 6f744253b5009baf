package obsaro.pc.bralelia.messaging.data.model

import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.SendingStatus

/**
 * Represents the client structure of chat items, as it stored in the conversation
 */
data class ChatItemEntity(
    val answer: Boolean = false,
    val conv: String = "",
    val cost: Int = -1,
    val country: String = "",
    val date: Long = 0L,
    val duration: Int = 0,
    val fileName: String = "",
    val fileSize: Long = 0L,
    val fileType: String = "",
    val invoiceId: String  = "",
    val localTimeMs: Long = 0L,
    val message: String = "",
    val negativeTimestamp: Long = 0L,
    val objectId: String = "",
    val receiverId: String = "",
    val senderId: String = "",
    val status: String = "",
    val type: String = "",
    val visible_date: String = ""
) {
    /**
     * Transforms conversation item into client side [ChatItem]
     *
     * @return [ChatItem] interface implementation
     */
    fun toChatItem(): ChatItem = when (type) {
        "voice/message" -> ChatItem.VoiceMessage(
            id = objectId,
            senderId = senderId,
            voicePath = "",
            voiceUrl = message,
            sendingStatus = SendingStatus.Success,
            date = date,
            localTimeMs = localTimeMs,
        )
        "image" -> ChatItem.Image(
            id = objectId,
            senderId = senderId,
            imagePath = "",
            imageUrl = message,
            sendingStatus = SendingStatus.Success,
            date = date,
            localTimeMs = localTimeMs,
        )
        "plain/text" -> ChatItem.TextMessage(
            id = objectId,
            senderId = senderId,
            message = message,
            sendingStatus = SendingStatus.Success,
            date = date,
            localTimeMs = localTimeMs
        )
        "info/init" -> ChatItem.QuestionOpening(
            date = date,
            senderId = senderId,
            localTimeMs = localTimeMs
        )
        "info/close" -> ChatItem.QuestionClosing(
            date = date,
            senderId = senderId,
            localTimeMs = localTimeMs
        )
        "info/cancel" -> ChatItem.QuestionCancelled(
            date = date,
            senderId = senderId,
            localTimeMs = localTimeMs
        )
        else -> ChatItem.Ignore
    }
}
