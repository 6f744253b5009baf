/*
 * Gson-mapped server reply for free consultation requests; the JSON key "notifications" fills the
 * list that becomes the domain result.
 */
package obsaro.pc.bralelia.freeconsultations.data

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.freeconsultations.domain.model.GetFreeConsultationsResult
import obsaro.pc.bralelia.notification.domain.model.Notification

class GetFreeConsultationsResponse(val forceRefresh: Boolean, @SerializedName("notifications") val consultationsRequestsList: List<Notification>) : BaseResponse() {

    /**
     * Only the list goes into the domain result.
     */
    fun toGetFreeConsultationsResult(): GetFreeConsultationsResult = GetFreeConsultationsResult(consultationsRequestsList)
}
