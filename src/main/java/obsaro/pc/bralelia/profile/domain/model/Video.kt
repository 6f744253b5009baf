/*
 * Converts the network Video model into a domain value, copying enabled and rate unchanged.
 */
package obsaro.pc.bralelia.profile.domain.model

data class Video(
    val enabled: Boolean = false,
    val rate: Float = 0f
)

fun obsaro.pc.bralelia.network.model.profile.Video.toDomain() = Video(enabled = enabled, rate = rate)
