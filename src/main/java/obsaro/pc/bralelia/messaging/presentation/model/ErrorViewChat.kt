package obsaro.pc.bralelia.messaging.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

/**
 * Fills the chat list when loading failed or found nothing.
 */
class ErrorViewChat(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int
) : ChatBaseUiView() {

    override val identifier: String
        get() = "ErrorView$title$subtitle"

    /**
     * 11 selects the error layout and ErrorViewHolder in ChatViewHolderFactory.
     */
    override var itemViewType: Int = 11

    override fun areContentsTheSame(other: ChatBaseUiView): Boolean =
        other is ErrorViewChat && other.image == image && other.title == title && other.subtitle == subtitle
}
