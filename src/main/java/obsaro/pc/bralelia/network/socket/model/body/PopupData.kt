/*
 * Body subtype describing a popup: title, message, cancelable flag and three buttons, any of which
 * may be null.
 */
package obsaro.pc.bralelia.network.socket.model.body

data class PopupData(
    val title: String,
    val message: String,
    val cancelable: Boolean,
    val positive: Button?,
    val negative: Button?,
    val neutral: Button?
): Body()
