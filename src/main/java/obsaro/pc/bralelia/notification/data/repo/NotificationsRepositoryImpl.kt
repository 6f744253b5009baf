/*
 * Keeps a local ObjectBox cache of NotificationEntity rows in sync with a remote API, with rows
 * split by their code field: code 0 backs the notification methods and code 1 backs the free
 * consultation request methods. Each fetch reads the local count and newest date for its code,
 * sends them with the newData flag, runs the body through firePopupAndReturnResponseBody, and
 * writes the mapped rows back. The live queries return ObjectBoxLiveData, so those writes reach
 * observers. The read and action calls also update local flags. Failures come back as
 * EitherErrorOr.Left, built by parseError for bad responses and toResultError for exceptions.
 */
package obsaro.pc.bralelia.notification.data.repo

import io.objectbox.query.QueryBuilder.StringOrder
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.freeconsultations.domain.model.GetFreeConsultationsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.notification.data.api.NotificationApiService
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.model.GetNotificationsResult
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity_
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class NotificationsRepositoryImpl(private val notificationApiService: NotificationApiService)
    : NotificationsRepository {

    /**
     * Returns code-0 rows, newest date first. ObjectBoxLiveData re-runs the query when the box
     * changes, so rows put by getNotifications reach observers without another call.
     */
    override suspend fun getNotificationsLocal(): ObjectBoxLiveData<NotificationEntity> {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.code, 0)
        builder.orderDesc(NotificationEntity_.date)
        val query = builder.build()
        return ObjectBoxLiveData(query)
    }

    /**
     * Same query as getNotificationsLocal, but for code-1 rows.
     */
    override suspend fun getFreeConsultationsRequestsLocal(): ObjectBoxLiveData<NotificationEntity> {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.code, 1)
        builder.orderDesc(NotificationEntity_.date)
        val query = builder.build()
        return ObjectBoxLiveData(query)
    }

    override suspend fun getNotifications(newData: Boolean): EitherErrorOr<GetNotificationsResult> {
        // The count and newest date are read before switching to the IO dispatcher. With an empty
        // cache they are 0 and 0L.
        val notificationsCount = getNotificationsCount()
        val maxNotificationDate = getMaxNotificationDate()
        val call = notificationApiService.getNotifications(notificationsCount, maxNotificationDate, newData)
        return withContext(Dispatchers.IO) {
            try {
                // execute blocks until the response arrives, which is why it runs inside the IO
                // context.
                val response = call.execute()
                val responseBody = response.body()
                // A successful status with a null body also takes the server-error branch.
                if (response.isSuccessful && responseBody != null) {
                    val firePopupAndReturnResponseBody = firePopupAndReturnResponseBody(responseBody)
                    // When forceRefresh is set, every cached code-0 row is removed before the
                    // returned list is put. Without it, the returned rows are added alongside the
                    // existing cache.
                    if (firePopupAndReturnResponseBody.forceRefresh) {
                        val box = boxStore.boxFor(NotificationEntity::class.java)
                        val builder = box.query()
                        builder.equal(NotificationEntity_.code, 0)
                        val query = builder.build()
                        query.remove()

                    }
                    val notifications = firePopupAndReturnResponseBody.notificationsList.map { it.toUiEntity() }
                    boxStore.boxFor(NotificationEntity::class.java).put(notifications)
                    EitherErrorOr.Right(firePopupAndReturnResponseBody.toGetNotificationsResult())
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                // Any exception ends up here as a Left, including one thrown by the database
                // remove or put.
                EitherErrorOr.Left(toResultError(e))
            }
        }
    }

    /**
     * Mirrors getNotifications for code-1 rows and consultationsRequestsList. The labelled returns
     * yield the same values that the last expressions would.
     */
    override suspend fun getFreeConsultationsRequests(newData: Boolean): EitherErrorOr<GetFreeConsultationsResult> {
        val freeConsultationsRequestsCount = getFreeConsultationsRequestsCount()
        val maxFreeConsultationRequestDate = getMaxFreeConsultationRequestDate()
        val call = notificationApiService.getFreeConsultationsRequests(freeConsultationsRequestsCount, maxFreeConsultationRequestDate, newData)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    val firePopupAndReturnResponseBody = firePopupAndReturnResponseBody(responseBody)
                    if (firePopupAndReturnResponseBody.forceRefresh) {
                        val box = boxStore.boxFor(NotificationEntity::class.java)
                        val builder = box.query()
                        builder.equal(NotificationEntity_.code, 1)
                        val query = builder.build()
                        query.remove()

                    }
                    val notifications = firePopupAndReturnResponseBody.consultationsRequestsList.map { it.toUiEntity() }
                    boxStore.boxFor(NotificationEntity::class.java).put(notifications)
                    return@withContext EitherErrorOr.Right(firePopupAndReturnResponseBody.toGetFreeConsultationsResult())
                } else {
                    return@withContext EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                return@withContext EitherErrorOr.Left(toResultError(e))
            }
        }
    }

    /**
     * Deduplicates by the string id, compared case-sensitively. If a row with that id exists, its
     * notId is returned and nothing is written. Otherwise the entity gets the next value from
     * SharedPrefsHelper's counter as notId and is stored. Saving the same id twice therefore
     * returns the first assigned notId both times.
     */
    override fun saveNotification(notification: NotificationEntity): Int {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.id, notification.id, StringOrder.CASE_SENSITIVE)
        var dbNotification = builder.build().findFirst()
        if (dbNotification == null) {
            notification.notId = SharedPrefsHelper.getInstance().getIdAndIncrement()
            box.put(notification)
        } else {
            return dbNotification.notId
        }
        return notification.notId
    }

    /**
     * Counts cached code-0 rows. The long count is narrowed to Int to match the API argument.
     */
    override fun getNotificationsCount(): Int {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.code, 0)
        return builder.build().count().toInt()
    }

    /**
     * Counts cached code-1 rows.
     */
    override fun getFreeConsultationsRequestsCount(): Int {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.code, 1)
        return builder.build().count().toInt()
    }

    /**
     * Sorts code-0 rows by date descending and takes the first row's date. Returns 0L when there
     * are no such rows.
     */
    override fun getMaxNotificationDate(): Long {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.code, 0)
        builder.orderDesc(NotificationEntity_.date)
        return builder.build().findFirst()?.date ?: 0L
    }

    /**
     * Same as getMaxNotificationDate, for code-1 rows.
     */
    override fun getMaxFreeConsultationRequestDate(): Long {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.code, 1)
        builder.orderDesc(NotificationEntity_.date)
        return builder.build().findFirst()?.date ?: 0L
    }

    /**
     * Marks the row read locally before the server call, so observers of the live queries update
     * at once.
     */
    override suspend fun readNotification(notificationId: String): EitherErrorOr<BaseResponse> {
        readNotificationInDb(notificationId, true)
        val call = notificationApiService.readNotification(notificationId)
        // The body is passed through firePopupAndReturnResponseBody and returned as the Right
        // value.
        val response = withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(responseBody))
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(toResultError(e))
            }
        }
        // Roll back the local read flag when the server call failed
        if (response is EitherErrorOr.Left) {
            readNotificationInDb(notificationId, false)
        }
        return response
    }

    /**
     * Sends the action type and param to the server. Only after a successful response are the
     * cached rows for notificationRequestId changed, so a failure leaves the cache untouched.
     */
    override suspend fun action(type: String, param: String, notificationRequestId: String): EitherErrorOr<BaseResponse> {
        val call = notificationApiService.action(type, param)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    val response = firePopupAndReturnResponseBody(responseBody)
                    val box = boxStore.boxFor(NotificationEntity::class.java)
                    val builder = box.query()
                    builder.equal(NotificationEntity_.requestId, notificationRequestId, StringOrder.CASE_SENSITIVE)
                    // A request id can match several rows. Each one gets its actions cleared and
                    // is marked read. If nothing matches, an empty list is put and nothing
                    // changes.
                    val newDbData = builder.build().find().map {
                        it.actions.clear()
                        it.isRead = true
                        it
                    }
                    box.put(newDbData)
                    EitherErrorOr.Right(response)
                } else {
                    val serverError = Result.ServerError(parseError(response))
                    EitherErrorOr.Left(serverError)
                }
            } catch (e: Exception) {
                val resultError = toResultError(e)
                EitherErrorOr.Left(resultError)
            }
        }
    }

    /**
     * Updates only the first row whose id matches exactly. When no row matches, it does nothing,
     * so the read and rollback steps in readNotification are then no-ops.
     */
    private fun readNotificationInDb(notificationId: String, isRead: Boolean) {
        val box = boxStore.boxFor(NotificationEntity::class.java)
        val builder = box.query()
        builder.equal(NotificationEntity_.id, notificationId, StringOrder.CASE_SENSITIVE)
        val dbNotificationData = builder.build().findFirst()
        if (dbNotificationData != null) {
            dbNotificationData.isRead = isRead
            boxStore.boxFor(NotificationEntity::class.java).put(dbNotificationData)
        }
    }
}
