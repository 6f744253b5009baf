/*
 * Chat list item showing a disclaimer string resource, view type 9, identified and compared by
 * that resource id.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import androidx.annotation.StringRes

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

class DisclaimerViewChat(@StringRes val msgRes: Int) : ChatBaseUiView() {
    companion object {
        const val TEXT_CHANGED = "TEXT_CHANGED"
    }

    override val identifier: String
        get() = "DisclaimerView$msgRes"

    override var itemViewType: Int = 9

    override fun areContentsTheSame(other: ChatBaseUiView): Boolean = other is DisclaimerViewChat && other.msgRes == msgRes

    /**
     * Against another disclaimer, returns TEXT_CHANGED only when the resource ids differ,
     * otherwise an empty set, so an equal msgRes yields no payload; any other item type defers to
     * the base class.
     */
    override fun getChangePayload(other: ChatBaseUiView): Set<String> =
        when (other) {
            !is DisclaimerViewChat -> super.getChangePayload(other)
            else -> {
                val set = mutableSetOf<String>()
                if (msgRes != other.msgRes) {
                    set.add(TEXT_CHANGED)
                }
                set
            }
        }
}
