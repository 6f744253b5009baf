/*
 * Response carrying an optional token, mapped with the inherited message to a domain entity.
 */
package obsaro.pc.bralelia.common.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.model.ChangePhoneNumberDomainEntity

data class ChangePhoneNumberDataEntity(val firebaseToken: String?) : BaseResponse() {

    /**
     * A null token becomes an empty string.
     */
    fun toDomainEntity() = ChangePhoneNumberDomainEntity(firebaseToken.orEmpty(), message)

}
