/*
 * Holds eligibility, the product to purchase, popup text and an unlock flag.
 */
package obsaro.pc.bralelia.finances.domain.model

data class UnlockDataDomainEntity(
	val eligible: Boolean,
	val purchaseProduct: String,
	val popupMessage: String,
	val unlock: Boolean,
)
