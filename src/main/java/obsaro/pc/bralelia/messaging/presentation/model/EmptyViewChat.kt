/*
 * Single shared empty-state item of the chat list, view type 10, with a fixed identifier.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

object EmptyViewChat : ChatBaseUiView() {
    override val identifier: String
        get() = "EmptyView"

    override var itemViewType: Int = 10
}
