/*
 * Chat participant; only userId is required, every other field has a default.
 */
package obsaro.pc.bralelia.messaging.presentation.model

data class ChatUser(
    val userId: String,
    val fullName: String = "",
    val isCelebrity: Boolean = false,
    val isSupport: Boolean = false,
    val chatRate: Float = 0f
)
