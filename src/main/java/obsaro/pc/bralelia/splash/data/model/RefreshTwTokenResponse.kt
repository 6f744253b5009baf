/*
 * Response body pairing a status code with a refreshed twilioToken.
 */
package obsaro.pc.bralelia.splash.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class RefreshTwTokenResponse(
        val status: Int,
        val twilioToken:String

) : BaseResponse()
