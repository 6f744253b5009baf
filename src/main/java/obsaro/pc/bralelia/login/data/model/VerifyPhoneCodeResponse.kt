/*
 * Carries the token returned after a phone code is verified.
 */
package obsaro.pc.bralelia.login.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class VerifyPhoneCodeResponse(val token:String):BaseResponse() {

}
