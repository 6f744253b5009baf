/*
 * Request body that pairs a target user id with a list of Data entries.
 */
package obsaro.pc.bralelia.voip.data.model

data class CallUserRequest(
    val userId: String,
    val data: List<Data>
)
