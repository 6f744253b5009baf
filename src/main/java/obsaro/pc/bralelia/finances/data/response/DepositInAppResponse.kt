/*
 * In-app deposit response whose toInAppResult builds the InAppDomainEntity.
 */
package obsaro.pc.bralelia.finances.data.response

import obsaro.pc.bralelia.finances.domain.model.InAppDomainEntity

data class DepositInAppResponse(
        val success: Boolean,
        val credits: Double,
        val productIds: List<String>?
) {
    /**
     * Only success and productIds go to the domain entity; credits is not carried over and
     * productIds may stay null.
     */
    fun toInAppResult(): InAppDomainEntity {
        return InAppDomainEntity(success, productIds)
    }
}
