package obsaro.pc.bralelia.verification.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.verification.domain.model.VerificationDomainEntity

class VerificationDataEntity(val steps: List<VerificationItemDataEntity>,
                             val currentStep: String,
                             val certificatesMandatory: Boolean) : BaseResponse() {
    /**
     * The domain constructor takes currentStep and certificatesMandatory first and the mapped
     * steps last.
     */
    fun toDomain() =
        VerificationDomainEntity(currentStep, certificatesMandatory, steps.map { it.toDomain() })
}
