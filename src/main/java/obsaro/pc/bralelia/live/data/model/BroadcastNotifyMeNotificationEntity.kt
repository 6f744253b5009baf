/*
 * ObjectBox entity that pairs a broadcastId with a notificationId.
 */
package obsaro.pc.bralelia.live.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class BroadcastNotifyMeNotificationEntity (
        val broadcastId: String,
        var notificationId: Int = -1,
        val a: Int = 1) {

    @Id
    var objectBoxId: Long = 0

    /**
     * Gives ObjectBox a no-argument constructor.
     */
    constructor() : this("", -1)
}
