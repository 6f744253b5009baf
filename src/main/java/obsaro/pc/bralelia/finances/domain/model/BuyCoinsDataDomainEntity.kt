/*
 * Holds an eligibility flag and the product string to purchase.
 */
package obsaro.pc.bralelia.finances.domain.model

data class BuyCoinsDataDomainEntity(
	val eligible: Boolean,
	val purchaseProduct: String,
)
