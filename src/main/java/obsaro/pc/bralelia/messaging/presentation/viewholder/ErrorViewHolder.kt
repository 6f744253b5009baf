package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.databinding.ErrorViewHolderBinding
import obsaro.pc.bralelia.messaging.presentation.model.ErrorViewChat

class ErrorViewHolder(view: View) : ChatViewHolder<ErrorViewChat>(view) {

    private val binding = ErrorViewHolderBinding.bind(view)

    /**
     * The error row has no sending status, so super is skipped.
     */
    override fun bindView(position: Int, item: ErrorViewChat) {
        binding.imageIv.setImageResource(item.image)
        binding.titleTv.setText(item.title)
        binding.subtitleTv.setText(item.subtitle)
    }
}
