/*
 * Models the reply to the notifications list request and turns it into a domain result; the
 * conversion keeps only the list and drops forceRefresh.
 */
package obsaro.pc.bralelia.notification.data.api

import com.google.gson.annotations.SerializedName

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.notification.domain.model.GetNotificationsResult
import obsaro.pc.bralelia.notification.domain.model.Notification

class GetNotificationsResponse(
    val forceRefresh: Boolean,
    @SerializedName("notifications")
    val notificationsList: List<Notification>
) : BaseResponse() {

    fun toGetNotificationsResult(): GetNotificationsResult {
        return GetNotificationsResult(
            notificationsList
        )
    }

}
