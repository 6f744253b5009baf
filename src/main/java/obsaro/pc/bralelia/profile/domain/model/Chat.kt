/*
 * Domain chat setting with an enabled flag and a rate, defaulting to off and zero.
 */
package obsaro.pc.bralelia.profile.domain.model

data class Chat(
    val enabled: Boolean = false,
    val rate: Float = 0f
)
