/*
 * Holds four required values: a can-request flag, a pending flag, a type string and an integer
 * value.
 */
package obsaro.pc.bralelia.network.model.profile

data class FreeConsultation(
    val canRequest: Boolean,
    val pending: Boolean,
    val type: String,
    val value: Int
)
