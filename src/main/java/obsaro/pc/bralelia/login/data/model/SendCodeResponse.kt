/*
 * Carries the server's boolean result for a send-code request.
 */
package obsaro.pc.bralelia.login.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class SendCodeResponse(val result: Boolean) : BaseResponse() {

}
