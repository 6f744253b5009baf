/*
 * With the defaults, constructing it without arguments gives a disabled entry with a zero rate.
 */
package obsaro.pc.bralelia.network.model.profile

data class Video(
    val enabled: Boolean = false,
    val rate: Float = 0.0F
)
