/*
 * Maps view type numbers to layouts and holder classes; both when blocks list the same keys and
 * must stay in step.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.ViewGroup
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.inflate
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

object ChatViewHolderFactory {

    /**
     * Type 10 and any unlisted number fall to the empty layout.
     */
    fun getLayoutResFromViewType(viewType: Int): Int = when (viewType) {
        -1 -> R.layout.loader_view_holder
        1 -> R.layout.message_sent_view_holder
        2 -> R.layout.message_received_view_holder
        3 -> R.layout.image_sent_view_holder
        4 -> R.layout.image_received_view_holder
        5 -> R.layout.question_view_holder
        6 -> R.layout.voice_message_sent_view_holder
        7 -> R.layout.voice_message_received_view_holder
        8 -> R.layout.date_view_holder
        9 -> R.layout.disclaimer_view_holder
        11 -> R.layout.error_view_holder
        else -> R.layout.empty
    }

    /**
     * Inflates the layout for the type, then builds the matching holder. Sent and received pairs
     * share one holder class with different layouts, so 6 gives VoiceMessageViewHolder on the sent
     * layout and 7 gives it on the received layout.
     */
    inline fun <I : ChatBaseUiView, reified T : ChatViewHolder<I>> getViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): T {
        val view = parent.inflate(getLayoutResFromViewType(viewType))
        // Since T is reified, this cast is checked at runtime and throws if the holder built for
        // viewType is not a T.
        @Suppress("UNCHECKED_CAST") return when (viewType) {
            -1 -> LoaderViewHolder(view)
            11 -> ErrorViewHolder(view)
            1, 2 -> TextMessageViewHolder(view)
            3, 4 -> ImageViewHolder(view)
            5 -> QuestionViewHolder(view)
            6, 7 -> VoiceMessageViewHolder(view)
            8 -> DateViewHolder(view)
            9 -> DisclaimerViewHolder(view)
            else -> EmptyViewHolder(view)
        } as T
    }
}
