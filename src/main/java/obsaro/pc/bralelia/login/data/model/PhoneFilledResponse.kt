/*
 * Carries a numeric status from the server and passes it unchanged into the domain entity.
 */
package obsaro.pc.bralelia.login.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.login.domain.model.PhoneFilledDomainEntity

class PhoneFilledResponse(val status:Int):BaseResponse() {

    fun toDomain(): PhoneFilledDomainEntity {
        return PhoneFilledDomainEntity(status)
    }
}
