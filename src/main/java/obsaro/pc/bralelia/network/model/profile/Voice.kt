/*
 * Both properties have defaults, so the no-argument form is disabled with a rate of zero.
 */
package obsaro.pc.bralelia.network.model.profile

data class Voice(
    val enabled: Boolean = false,
    val rate: Float = 0.0F
)
