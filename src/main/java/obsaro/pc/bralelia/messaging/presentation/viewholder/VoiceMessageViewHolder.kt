package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.messaging.presentation.model.VoiceMessageViewChat

/**
 * A voice note, sent or received: its sending status and a play button that hands the click to
 * the item.
 */
class VoiceMessageViewHolder(view: View) : ChatViewHolder<VoiceMessageViewChat>(view) {

    private val playButton: View? = view.findViewById(R.id.playPauseButton)

    override fun bindView(position: Int, item: VoiceMessageViewChat) {
        super.bindView(position, item)
        playButton?.setOnClickListener { item.onVoiceClicked?.invoke() }
    }
}
