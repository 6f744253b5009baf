/*
 * Shows the free consultations list and turns notification EventBus events into view model calls.
 * Button clicks pass the action, value and request id to onActionClicked. Item clicks mark the
 * notification read and then open its link as a deep link. Tip-save events hand the entity over
 * for saving. The view model type is given to the base fragment as a class reference.
 */
package obsaro.pc.bralelia.freeconsultations.presentation

import android.util.Log
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.eventbus.NotificationButtonClickedEvent
import obsaro.pc.bralelia.notification.eventbus.NotificationItemClickEvent
import obsaro.pc.bralelia.notification.eventbus.SaveNotificationTipEvent

class FreeConsultationsFragment : BaseRefreshListFragment<None, FreeConsultationRequestsViewModel>(FreeConsultationRequestsViewModel::class) {

    override fun titleRes(): Int = R.string.free_consultations

    @Subscribe
    fun onNotificationButtonClickedEvent(notificationButtonClickedEvent: NotificationButtonClickedEvent) {
        mViewModel.onActionClicked(
            notificationButtonClickedEvent.action,
            notificationButtonClickedEvent.valueParam,
            notificationButtonClickedEvent.notificationRequestId
        )
    }

    @Subscribe
    fun onNotificationItemClickEvent(notificationItemClickEvent: NotificationItemClickEvent) {
        val notificationEntity = notificationItemClickEvent.notificationEntity
        mViewModel.readNotification(notificationEntity.id)
        // This check only writes a debug log; the deep link below is opened for every clicked
        // item, whatever its type or target.
        if (notificationEntity.type == "internal" && notificationEntity.target != 0) {
            Log.d("toktok", "Notification deeplink FreeConsultationsFragment")
        }
        Navigator.navigateDeepLink(activity, notificationEntity.link)
    }

    @Subscribe
    fun onSaveNotificationTipEvent(onSaveNotificationTipEvent: SaveNotificationTipEvent) {
        mViewModel.onSaveNotificationTip(onSaveNotificationTipEvent.notificationEntity)
    }
}
