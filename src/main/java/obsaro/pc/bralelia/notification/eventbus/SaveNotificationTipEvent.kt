/*
 * Data-class event asking subscribers to save a notification tip.
 */
package obsaro.pc.bralelia.notification.eventbus

import obsaro.pc.bralelia.notification.domain.model.NotificationEntity

data class SaveNotificationTipEvent(val notificationEntity: NotificationEntity)
