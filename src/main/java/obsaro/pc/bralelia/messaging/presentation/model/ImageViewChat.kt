/*
 * Image message item of the chat list; its identifier uses id or, if that is null, the date.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.SendingStatus

class ImageViewChat(
    val id: String?,
    val date: String,
    val imagePath: String,
    val imageUrl: String,
    override var sendingStatus: SendingStatus
) : ChatBaseUiView() {
    var onImageClicked: (() -> Unit)? = null

    override val identifier: String
        get() = "ImageView${id ?: date}"

    /**
     * Prefers imagePath, falling back to imageUrl when the path is empty.
     */
    val imageToLoad: String
        get() = imagePath.takeIf { it.isNotEmpty() } ?: imageUrl
}
