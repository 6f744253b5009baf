/*
 * Defines the repository contract for two parallel feeds, notifications and free-consultation
 * requests. Each feed has a suspending remote fetch that returns EitherErrorOr, a locally stored
 * ObjectBox LiveData view, a count and a maximum date. Further methods save, read or act on single
 * notifications.
 */
package obsaro.pc.bralelia.notification.domain.interfaces

import io.objectbox.android.ObjectBoxLiveData

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.freeconsultations.domain.model.GetFreeConsultationsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.notification.domain.model.GetNotificationsResult
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity

interface NotificationsRepository: BaseRepository {
    suspend fun getNotifications(newData: Boolean): EitherErrorOr<GetNotificationsResult>
    suspend fun getNotificationsLocal(): ObjectBoxLiveData<NotificationEntity>
    fun getNotificationsCount(): Int
    fun getMaxNotificationDate(): Long

    suspend fun getFreeConsultationsRequests(newData: Boolean): EitherErrorOr<GetFreeConsultationsResult>
    suspend fun getFreeConsultationsRequestsLocal(): ObjectBoxLiveData<NotificationEntity>
    fun getFreeConsultationsRequestsCount(): Int
    fun getMaxFreeConsultationRequestDate(): Long

    fun saveNotification(notification: NotificationEntity): Int
    suspend fun readNotification(notificationId: String): EitherErrorOr<BaseResponse>

    /**
     * Takes a notificationRequestId in addition to type and param, which NotificationApi.action
     * itself does not send.
     */
    suspend fun action(
        type: String,
        param: String,
        notificationRequestId: String
    ): EitherErrorOr<BaseResponse>

}
