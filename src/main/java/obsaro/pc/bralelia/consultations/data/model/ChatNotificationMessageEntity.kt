/*
 * ObjectBox entity that stores one chat message shown in a notification: its ids, text, timestamp,
 * sender details, type, and whether isMine is set.
 */
package obsaro.pc.bralelia.consultations.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ChatNotificationMessageEntity(
    val conversationId: String,
    val msgId: String,
    val message: String,
    val date: Long,
    val userImage: String,
    val userFullName: String,
    val userId: String,
    val type: String,
    val isMine: Boolean
) {
    @Id
    var objectBoxId: Long = 0

    constructor() : this("", "", "", 0L, "", "", "", "", false)
}
