/*
 * Event wrapping the whole notification entity whose list item was clicked.
 */
package obsaro.pc.bralelia.notification.eventbus

import obsaro.pc.bralelia.notification.domain.model.NotificationEntity

class NotificationItemClickEvent(val notificationEntity: NotificationEntity)
