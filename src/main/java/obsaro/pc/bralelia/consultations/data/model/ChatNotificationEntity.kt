package obsaro.pc.bralelia.consultations.data.model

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

    // Initialized by the ObjectBox build plugin
    lateinit var messages: ToMany<ChatNotificationMessageEntity>

    /**
     * No-arg constructor ObjectBox uses to instantiate; notificationId starts at -1.
     */
    constructor() : this("", "", -1)
}
