/*
 * Carries a success flag and a nullable list of product ID strings.
 */
package obsaro.pc.bralelia.finances.domain.model

data class InAppDomainEntity(
	val success: Boolean,
	val productId: List<String>?,
)
