/*
 * Wraps a FreeConsultation and reduces it to its type and value for callers.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.profile.domain.model.FreeConsultation

class GetFreeConsultationResponse(val freeConsultation: FreeConsultation) : BaseResponse() {

    /**
     * Plain pair holding only those two fields.
     */
    data class TypeValue(val type: String, val value: Int)

    fun toTypeValue() = TypeValue(freeConsultation.type, freeConsultation.value)

}
