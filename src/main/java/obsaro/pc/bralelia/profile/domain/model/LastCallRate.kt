/*
 * Holds the details of a call; every field is nullable, so any of them may be absent.
 */
package obsaro.pc.bralelia.profile.domain.model

data class LastCallRate(
    val callId: String?,
    val duration: Int?,
    val name: String?,
    val pending: Boolean?,
    val picture: String?,
    val receiverId: String?,
    val senderId: String?,
    val totalCost: Double?,
    val type: String?
)
