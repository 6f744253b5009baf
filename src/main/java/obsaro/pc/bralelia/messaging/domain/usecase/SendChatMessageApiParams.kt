/*
 * Groups an image path, type, message text, expected price, user id and local time for a chat
 * message.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

class SendChatMessageApiParams(
        val imagePath: String,
        val type: String,
        val message: String,
        val expectedPrice: Float,
        val userId: String,
        val localTimeMs : Long
)
