/*
 * Response type of submitVerification, carrying only what BaseResponse supplies.
 */
package obsaro.pc.bralelia.verification.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class SubmitVerificationDataEntity : BaseResponse()
