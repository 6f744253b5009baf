/*
 * Domain free-consultation record holding a request flag, a type and an integer value.
 */
package obsaro.pc.bralelia.profile.domain.model

data class FreeConsultation(
    val canRequest: Boolean,
    val type: String,
    val value: Int
)
