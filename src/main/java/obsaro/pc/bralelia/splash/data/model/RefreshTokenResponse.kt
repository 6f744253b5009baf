/*
 * Response body pairing a status code with a refreshed token.
 */
package obsaro.pc.bralelia.splash.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class RefreshTokenResponse(
        val status: Int,
        val token:String

) : BaseResponse()
