/*
 * Response whose consultationRequests JSON field is read by Gson into the timer data held as
 * freeConsultationTimer.
 */
package obsaro.pc.bralelia.common.data.model

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.model.freeconsultation.RequestFreeConsultationResult

class RequestFreeConsultationResponse(@SerializedName("consultationRequests") val freeConsultationTimer: FreeConsultationTimerDataEntity) : BaseResponse() {

    /**
     * Builds a new result without reading any field of this response.
     */
    fun toRequestFreeConsultationResult() = RequestFreeConsultationResult()

}
