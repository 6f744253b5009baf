/*
 * Backs the notifications list screen. The base class receives GetNotificationsUseCase with None
 * parameters, while the displayed rows come from the repository's local live data, re-exposed as
 * BaseUiEntity items. Action, read and save requests each resolve their use case from Koin at call
 * time and run it in viewModelScope. onResume and onPause both reset the Tips badge on the server
 * to 0.
 */
package obsaro.pc.bralelia.notification.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.model.GetNotificationsResult
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity
import obsaro.pc.bralelia.notification.domain.usecase.GetNotificationsUseCase
import obsaro.pc.bralelia.notification.domain.usecase.NotificationActionUseCase
import obsaro.pc.bralelia.notification.domain.usecase.ReadNotificationUseCase
import obsaro.pc.bralelia.notification.domain.usecase.SaveNotificationUseCase

class NotificationsFragmentViewModel(getNotificationsUseCase: GetNotificationsUseCase) :
    BaseRefreshListFragmentViewModel<None, None, GetNotificationsResult>(None, None, getNotificationsUseCase) {
    override val dataFetchingPolicy: DataFetchingPolicy get() {
        return DataFetchingPolicy.OnResume
    }

    override suspend fun getDbLiveData(): LiveData<List<BaseUiEntity>> {
        // The repository is looked up from Koin on each call rather than injected; only the list
        // use case arrives through the constructor.
        val repository: NotificationsRepository = getKoin().get()
        val objectBoxLiveData = repository.getNotificationsLocal()
        val mediatorLiveData = MediatorLiveData<List<BaseUiEntity>>()
        // Each list from the repository is forwarded unchanged. A MediatorLiveData observes its
        // sources only while it has an active observer, so no values flow while nothing watches
        // it.
        mediatorLiveData.addSource(objectBoxLiveData) { notifications ->
            mediatorLiveData.value = notifications
        }
        return mediatorLiveData
    }

    /**
     * A getter, so a new empty-layout model is generated on every access.
     */
    override val emptyLayoutModel: EmptyLayoutUiEntity get() {
        return EmptyLayoutUiEntity.generate(EmptyLayoutUiEntity.Type.NOTIFICATION)
    }

    fun onActionClicked(type: String, param: String, notificationRequestId: String) {
        // Work runs in viewModelScope, which is cancelled when the ViewModel is cleared, so an
        // action still in flight then is abandoned.
        getKoin().get<NotificationActionUseCase>().invoke(
            NotificationActionUseCase.Params(type, param, notificationRequestId),
            scope = viewModelScope
        )
        // Only type "1" sends an analytics event, fired right after the use case is started rather
        // than after it finishes. Every other type only triggers the use case.
        when (type) {
            "1" -> {
                fireServerEvent(Analytics.Event.FreeIntro.Offered("notificationCenter"))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Because onResume also zeroes the badge, it is reset when the screen is shown and again
        // when it is left. A tip arriving in between is cleared on pause.
        BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Tips, 0)
    }

    override fun onResume() {
        super.onResume()
        BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Tips, 0)
    }

    /**
     * The whole entity is handed to the use case, not just its id.
     */
    fun onSaveNotificationTip(notificationTip: NotificationEntity) {
        getKoin().get<SaveNotificationUseCase>().invoke(
            SaveNotificationUseCase.Params(notificationTip),
            scope = viewModelScope
        )
    }

    /**
     * Only the id is sent. Whether the local list changes afterwards depends on the repository's
     * live data re-emitting.
     */
    fun readNotification(notificationId: String) {
        getKoin().get<ReadNotificationUseCase>().invoke(
            ReadNotificationUseCase.Params(notificationId),
            scope = viewModelScope
        )
    }
}
