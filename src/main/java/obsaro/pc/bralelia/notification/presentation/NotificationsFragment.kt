/*
 * Shows the notifications list under the notifications title and turns bus events into view-model
 * calls. Action-button events go to onActionClicked. Row clicks mark the notification read and
 * then follow its link. Tip-save events pass the notification on to be saved.
 */
package obsaro.pc.bralelia.notification.presentation

import android.util.Log
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.eventbus.NotificationButtonClickedEvent
import obsaro.pc.bralelia.notification.eventbus.NotificationItemClickEvent
import obsaro.pc.bralelia.notification.eventbus.SaveNotificationTipEvent

class NotificationsFragment : BaseRefreshListFragment<None, NotificationsFragmentViewModel>(NotificationsFragmentViewModel::class) {

    override fun titleRes(): Int {
        return R.string.notifications
    }

    // region METHODS
    @Subscribe
    fun onNotificationButtonClickedEvent(event: NotificationButtonClickedEvent) {
        // The event fields are passed in the order onActionClicked expects: action as type,
        // valueParam as param, then the request id.
        mViewModel.onActionClicked(event.action, event.valueParam, event.notificationRequestId)
    }

    @Subscribe
    fun onNotificationItemClickEvent(event: NotificationItemClickEvent) {
        val notification = event.notificationEntity
        // The read request is issued first. Navigation below runs on every row click, whatever the
        // notification's type or target.
        mViewModel.readNotification(notification.id)
        if (notification.type == "internal" && notification.target != 0) {
            Log.d("toktok", "Notification deeplink NotifcationsFragment")
        }
        Navigator.navigateDeepLink(activity, notification.link)
    }

    @Subscribe
    fun onSaveNotificationTipEvent(event: SaveNotificationTipEvent) {
        event.notificationEntity.let { mViewModel.onSaveNotificationTip(it) }
    }
    // endregion
}
