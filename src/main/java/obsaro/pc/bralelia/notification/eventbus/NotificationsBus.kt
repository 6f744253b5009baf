package obsaro.pc.bralelia.notification.eventbus

import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.notification.domain.model.ActionEntity
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity

/**
 * Every event goes to EventBus.getDefault(), so subscribers must register on the default bus to
 * receive them.
 */
object NotificationsBus {
    /**
     * It takes the action and the valueParam from the action, and the notificationRequestId from the
     * notification item, and posts a new NotificationButtonClickedEvent to the EventBus
     *
     * @param item NotificationEntity - this is the notification that was clicked
     * @param action ActionEntity -> the action that was clicked
     */
    fun onNotificationActionButtonClickedEvent(item: NotificationEntity, action: ActionEntity) {
        // A null requestId is sent as an empty string because the event field is non-null.
        EventBus.getDefault().post(
            NotificationButtonClickedEvent(
                action.action.toString(),
                action.valueParam,
                item.requestId ?: ""
            )
        )
    }

    fun onNotificationViewHolderItemClickEvent(item: NotificationEntity) {
        EventBus.getDefault().post(NotificationItemClickEvent(item))
    }




    /**
     * The function takes a NotificationEntity as a parameter, and then posts a
     * SaveNotificationTipEvent object to the EventBus
     *
     * @param params NotificationEntity
     */
    fun saveNotificationTipEvent(params: NotificationEntity) =
        EventBus.getDefault().post(SaveNotificationTipEvent(params))
}
