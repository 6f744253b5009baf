/*
 * Backs the free consultations list screen: the base refresh-list view model runs the use case,
 * while a local ObjectBox query feeds the list through getDbLiveData. The fetching policy is
 * OnResume, and the consultations badge is reset on the server whenever the screen resumes or
 * pauses. Item actions, tip saving and read marking each go to a use case resolved from Koin at
 * call time and launched in viewModelScope, so they are tied to this view model's lifetime.
 */
package obsaro.pc.bralelia.freeconsultations.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import io.objectbox.android.ObjectBoxLiveData
import org.koin.core.get
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.freeconsultations.domain.model.GetFreeConsultationsResult
import obsaro.pc.bralelia.freeconsultations.domain.usecase.GetFreeConsultationsRequestsUseCase
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity
import obsaro.pc.bralelia.notification.domain.usecase.NotificationActionUseCase
import obsaro.pc.bralelia.notification.domain.usecase.ReadNotificationUseCase
import obsaro.pc.bralelia.notification.domain.usecase.SaveNotificationUseCase

class FreeConsultationRequestsViewModel(getFreeConsultationsRequestsUseCase: GetFreeConsultationsRequestsUseCase) : BaseRefreshListFragmentViewModel<None, None, GetFreeConsultationsResult>(
    None, None, getFreeConsultationsRequestsUseCase
) {
    override val dataFetchingPolicy: DataFetchingPolicy get() = DataFetchingPolicy.OnResume

    /**
     * The ObjectBox query is wrapped in a MediatorLiveData so it is exposed as
     * LiveData<List<BaseUiEntity>>. The assignment in the source callback compiles because
     * NotificationEntity is a BaseUiEntity.
     */
    override suspend fun getDbLiveData(): LiveData<List<BaseUiEntity>> {
        val liveData: ObjectBoxLiveData<NotificationEntity> = get<NotificationsRepository>().getFreeConsultationsRequestsLocal()
        // Re-emit the local notifications as UI entities
        val mediatorLiveData = MediatorLiveData<List<BaseUiEntity>>()
        mediatorLiveData.addSource(liveData) { list: List<NotificationEntity> -> mediatorLiveData.value = list }
        return mediatorLiveData
    }

    override val emptyLayoutModel: EmptyLayoutUiEntity
        get() = EmptyLayoutUiEntity.generate(EmptyLayoutUiEntity.Type.FREE_CONSULTATIONS)

    fun onActionClicked(type: String, param: String, notificationRequestId: String) {
        get<NotificationActionUseCase>()(NotificationActionUseCase.Params(type, param, notificationRequestId), scope = viewModelScope)
        // The action use case is launched for every type. Only type "0" also sends the FreeIntro
        // granted analytics event tagged notificationCenter.
        if (type == "0") {
            fireServerEvent(Analytics.Event.FreeIntro.Granted("notificationCenter"))
        }
    }

    /**
     * Both onPause and onResume reset the consultations badge to 0 on the server after the base
     * handling.
     */
    override fun onPause() {
        super.onPause()
        BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Consultations, 0)
    }

    override fun onResume() {
        super.onResume()
        BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Consultations, 0)
    }

    fun onSaveNotificationTip(notificationTip: NotificationEntity) {
        get<SaveNotificationUseCase>()(SaveNotificationUseCase.Params(notificationTip), scope = viewModelScope)
    }

    fun readNotification(notificationId: String) {
        get<ReadNotificationUseCase>()(ReadNotificationUseCase.Params(notificationId), scope = viewModelScope)
    }
}
