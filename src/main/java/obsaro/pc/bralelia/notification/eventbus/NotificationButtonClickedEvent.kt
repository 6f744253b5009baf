/*
 * Event for a notification button click: action, value, request id.
 */
package obsaro.pc.bralelia.notification.eventbus

class NotificationButtonClickedEvent(
    val action: String,
    val valueParam: String,
    val notificationRequestId: String
)
