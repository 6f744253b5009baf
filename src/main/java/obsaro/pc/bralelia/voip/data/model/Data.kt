/*
 * Pair of push strings carried in the list inside CallUserRequest.
 */
package obsaro.pc.bralelia.voip.data.model

data class Data(
    val pushData: String,
    val pushPayload: String
)
