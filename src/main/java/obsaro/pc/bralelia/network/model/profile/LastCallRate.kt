/*
 * Every one of the nine properties is nullable, so each may be absent on its own, and data class
 * equality compares all nine.
 */
package obsaro.pc.bralelia.network.model.profile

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
