/*
 * Pairs an enabled flag with a float rate, and both must be supplied because neither has a
 * default.
 */
package obsaro.pc.bralelia.network.model.profile

data class Chat(
    val enabled: Boolean,
    val rate: Float
)
