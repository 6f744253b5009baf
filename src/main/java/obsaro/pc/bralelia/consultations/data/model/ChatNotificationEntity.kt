/*
 * ObjectBox-persisted record of one chat notification, identified by conversation id and
 * notification id, that keeps its messages through a to-many relation to
 * ChatNotificationMessageEntity.
 */
package obsaro.pc.bralelia.consultations.data.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
class ChatNotificationEntity(
    val title: String,
    val conversationId: String,
    val notificationId: Int
) {
    @Id
    var objectBoxId: Long = 0

    @JvmField
    var messages: ToMany<ChatNotificationMessageEntity> = ToMany(this, ChatNotificationEntity_.messages)

    @Transient
    internal lateinit var __boxStore: BoxStore

    /**
     * No-argument constructor for ObjectBox, filling empty strings and -1 as placeholder values.
     */
    constructor() : this("", "", -1)
}
