/*
 * Carries a conversation id, a status string and a local timestamp.
 */
package obsaro.pc.bralelia.messaging.data.model

data class EndChatApiRequest(val convId: String, val status: String, val localTimeMs: Long)
