/*
 * Carries a chat message, expected price, sender and receiver ids, and local time.
 */
package obsaro.pc.bralelia.messaging.data.model

data class ChatMessageApiRequest(
    val type: String,
    val message: String,
    val expectedPrice: Float,
    val senderId: String,
    val receiverId: String,
    val localTimeMs: Long
)
