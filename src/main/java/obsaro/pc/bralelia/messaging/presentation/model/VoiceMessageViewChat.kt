/*
 * List item for a voice message that can play from a local file path or a remote URL and reports
 * taps through a callback.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.SendingStatus

class VoiceMessageViewChat(
    val id: String?, val date: String, val voicePath: String, val voiceUrl: String,
    override var sendingStatus: SendingStatus
) : ChatBaseUiView() {
    /**
     * Null until a caller assigns a handler.
     */
    var onVoiceClicked: (() -> Unit)? = null
    override val identifier: String
        get() = "VoiceMessageView${id ?: date}"

    /**
     * Prefers the local path; an empty path falls back to the URL.
     */
    val voiceToLoad: String
        get() = if (voicePath.isNotEmpty()) voicePath else voiceUrl
}
