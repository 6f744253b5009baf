/*
 * Converts the network Voice model into a domain value; defaults are disabled at rate 0f.
 */
package obsaro.pc.bralelia.profile.domain.model

data class Voice(
    val enabled: Boolean = false,
    val rate: Float = 0f
)

fun obsaro.pc.bralelia.network.model.profile.Voice.toDomain() = Voice(enabled = enabled, rate = rate)
