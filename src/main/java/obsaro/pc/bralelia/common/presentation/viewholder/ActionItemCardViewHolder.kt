/*
 * Renders an ActionItemEntity as a card row with a title, subtitle and circular image, and passes
 * taps to fireDeepLinkOrAction with the item's link and action. A full bind runs the three private
 * binders in turn, while a payload bind reruns only the binders whose change keys appear in the
 * diff set. Each binder hides its view when the value is blank and otherwise shows it before
 * filling it, so a recycled holder never leaves a stale value visible.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.model.ActionItemEntity
import obsaro.pc.bralelia.databinding.CardItemBinding
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

class ActionItemCardViewHolder(parent: View) : BaseViewHolder<ActionItemEntity>(parent) {

    /**
     * The binding is created once from the inflated item view and its child views are kept in
     * fields, so rebinding a recycled holder needs no further view lookups.
     */
    private val binding: CardItemBinding = CardItemBinding.bind(parent)
    private val titleTv: BraleliaTextView = binding.titleTv
    private val subtitleTv: BraleliaTextView = binding.subtitleTv
    private val imageIv: AppCompatImageView = binding.imageIv

    /**
     * A whitespace-only URL counts as blank, so " " hides the image rather than passing it to
     * circleImage.
     */
    private fun bindImage(imageUrl: String) {
        with(imageIv) {
            if (imageUrl.isNotBlank()) {
                show()
                circleImage(imageUrl)
            } else {
                hide()
            }
        }
    }

    private fun bindSubtitle(subtitle: String) {
        with(subtitleTv) {
            if (subtitle.isNotBlank()) {
                show()
                text = subtitle
            } else {
                hide()
            }
        }
    }

    private fun bindTitle(title: String) {
        with(titleTv) {
            if (title.isNotBlank()) {
                show()
                text = title
            } else {
                hide()
            }
        }
    }

    override fun bindView(item: ActionItemEntity) {
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindImage(item.image)
    }

    /**
     * Keys not listed here are ignored, and an empty set leaves every view as it was.
     */
    override fun bindViewPayloads(item: ActionItemEntity, diffSet: Set<String>) {
        diffSet.forEach {
            when (it) {
                "TITLE_CHANGED" -> {
                    bindTitle(item.title)
                }
                "SUBTITLE_CHANGED" -> {
                    bindSubtitle(item.subtitle)
                }
                "IMAGE_CHANGED" -> {
                    bindImage(item.image)
                }
            }
        }
    }

    override fun onItemClicked(item: ActionItemEntity) {
        fireDeepLinkOrAction(item.link, item.itemAction)
    }
}
