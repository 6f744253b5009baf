/*
 * Date item of the chat list, view type 8; equal dates give equal identifiers.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

class DateViewChat(val date: String) : ChatBaseUiView() {
    override val identifier: String
        get() = "DateView$date"

    override var itemViewType: Int = 8
}
