/*
 * List item for a text message with its sending status, which the base view holder reads to show
 * progress or failure.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.SendingStatus

class TextMessageViewChat(
    val id: String?, val date: String, val message: String,
    override var sendingStatus: SendingStatus
) : ChatBaseUiView() {
    /**
     * When id is null, the date string stands in, so two id-less messages with equal date strings
     * share one identifier.
     */
    override val identifier: String
        get() = "TextMessageView${id ?: date}"
}
