/*
 * Response model extending BaseResponse that carries only a call token and status code.
 */
package obsaro.pc.bralelia.voip.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class RequestCallTokenResponse(
    val twilioToken: String,
    val status: Int
) : BaseResponse()
