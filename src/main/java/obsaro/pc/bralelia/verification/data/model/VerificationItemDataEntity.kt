/*
 * A single step with a numeric type and a title, copied unchanged into its domain counterpart.
 */
package obsaro.pc.bralelia.verification.data.model

import obsaro.pc.bralelia.verification.domain.model.VerificationItemDomainEntity

data class VerificationItemDataEntity(val type: Int,
                                      val title: String) {
    fun toDomain() = VerificationItemDomainEntity(type, title)
}
