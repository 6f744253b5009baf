/*
 * Shows a status card made of a title, subtitle and image, where each part is hidden when its
 * string is blank and is shown with the value otherwise. bindView sets all three parts.
 * bindViewPayloads resets only the parts named by the TITLE_CHANGED, IMAGE_CHANGED and
 * SUBTITLE_CHANGED keys, ignores other keys and does not call the base payload handling.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.toDrawableResource
import obsaro.pc.bralelia.common.presentation.model.StatusEntity
import obsaro.pc.bralelia.databinding.StatusModelViewHolderBinding

class StatusModelViewHolder(view: View) : BaseViewHolder<StatusEntity>(view) {
    private val binding: StatusModelViewHolderBinding = StatusModelViewHolderBinding.bind(view)

    /**
     * The string is turned into a drawable id through toDrawableResource only when it is not
     * blank; a blank value hides the view without resolving anything.
     */
    private fun bindImage(image: String) {
        val imageIv = binding.imageIv
        if (image.isNotBlank()) {
            imageIv.show()
            imageIv.setImageResource(image.toDrawableResource())
        } else {
            imageIv.hide()
        }
    }

    private fun bindSubtitle(subtitle: String) {
        val subtitleTv = binding.subtitleTv
        if (subtitle.isNotBlank()) {
            subtitleTv.show()
            subtitleTv.text = subtitle
        } else {
            subtitleTv.hide()
        }
    }

    private fun bindTitle(title: String) {
        val titleTv = binding.titleTv
        if (title.isNotBlank()) {
            titleTv.show()
            titleTv.text = title
        } else {
            titleTv.hide()
        }
    }

    override fun bindView(item: StatusEntity) {
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindImage(item.image)
    }

    /**
     * Each key rebinds only its own field, so a set holding all three keys has the same effect as
     * bindView.
     */
    override fun bindViewPayloads(item: StatusEntity, diffSet: Set<String>) {
        diffSet.forEach { payloadTodo ->
            when (payloadTodo) {
                "TITLE_CHANGED" -> bindTitle(item.title)
                "IMAGE_CHANGED" -> bindImage(item.image)
                "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle)
            }
        }
    }
}
