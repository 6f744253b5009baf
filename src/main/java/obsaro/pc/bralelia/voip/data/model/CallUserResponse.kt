/*
 * Plain value holder for a called user's profile fields plus a cost value.
 */
package obsaro.pc.bralelia.voip.data.model

data class CallUserResponse(
    val profilePicture: String,
    val braleliaId: String,
    val fullName: String,
    val userId: String,
    val level: String,
    val cost: Double
)
