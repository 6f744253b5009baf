/*
 * A button with display text and an optional, nullable link.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class Button(
    val text: String,
    val link: String?,
)
