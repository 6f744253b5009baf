/*
 * Binds a StandardItemUiEntity into the circle item layout (image, super title, title and
 * subtitle) and marks selection with a bordered frame around the image. A full bind runs every
 * binder, while a payload bind reruns only those named by the change keys. A click appends the
 * section id to the link before firing it as a deep link or action. Subclasses can override
 * bindView and call through to reuse all of this.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.AsIsImage
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.StandardItemCircleBinding
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

open class StandardItemViewHolder(parent: View) : BaseViewHolder<StandardItemUiEntity>(parent) {
    private val binding: StandardItemCircleBinding = StandardItemCircleBinding.bind(parent)
    private val imageIv: AppCompatImageView = binding.imageIv
    val titleTv: BraleliaTextView = binding.titleTv
    val subtitleTv: BraleliaTextView = binding.subtitleTv
    private val superTitleTv: BraleliaTextView = binding.supertitleTv

    /**
     * noImageResize forces an as-is load. Otherwise view type 87 loads as is, types 62, 68, 69 and
     * 70 load as a circle, and every other type is center cropped, so viewType 10 gives a cropped
     * image.
     */
    private fun bindImage(item: StandardItemUiEntity) {
        if (item.noImageResize) {
            imageIv.AsIsImage(item.image)
        } else {
            // the view type decides how the image is scaled
            when (item.viewType) {
                87 -> imageIv.AsIsImage(item.image)
                62, 68, 69, 70 -> imageIv.circleImage(item.image)
                else -> imageIv.imageCenterCrop(item.image)
            }
        }
    }

    private fun bindSubtitle(item: StandardItemUiEntity) {
        subtitleTv.showOrHide(item.subtitle)
    }

    private fun bindSuperTitle(item: StandardItemUiEntity) {
        superTitleTv.showOrHide(item.superTitle, item.braleliaVerified)
    }

    private fun bindTitle(item: StandardItemUiEntity) {
        titleTv.showOrHide(item.title)
    }

    override fun bindView(item: StandardItemUiEntity) {
        bindImage(item)
        bindSuperTitle(item)
        bindTitle(item)
        bindSubtitle(item)
    }

    /**
     * Only the binders named in diffSet run and unknown keys are skipped. Both the super title key
     * and the verified key rebind the super title, because its visibility uses both fields.
     */
    override fun bindViewPayloads(item: StandardItemUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        for (each: String in diffSet) {
            when (each) {
                "TITLE_CHANGED" -> bindTitle(item)
                "SUBTITLE_CHANGED" -> bindSubtitle(item)
                "IMAGE_CHANGED" -> bindImage(item)
                "SUPER_TITLE_CHANGED" -> bindSuperTitle(item)
                "BRALELIA_VERIFIED_CHANGED" -> bindSuperTitle(item)
            }
        }
    }

    /**
     * imageFrame is nullable in the binding, so layouts without it get no selection styling. When
     * the item is selected, 6dp of padding on every side is converted to pixels with the system
     * display metrics (18px at density 3), which leaves room for the blue circular border drawable
     * around the image. Deselecting clears both the padding and the background.
     */
    override fun onBindSelection(isSelected: Boolean, item: StandardItemUiEntity) {
        binding.imageFrame?.apply {
            if (isSelected) {
                val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                setPadding(size, size, size, size)
                setBackgroundResource(R.drawable.border_circle_blue)
            } else {
                setPadding(0, 0, 0, 0)
                setBackgroundResource(0)
            }
        }
    }

    override fun onItemClicked(item: StandardItemUiEntity) {
        var link = item.link
        // Only a non-blank section id is added as the EXTRA_SOURCE query parameter; a blank id
        // leaves the link unchanged.
        if (item.sectionId.isNotBlank()) {
            link = Uri.parse(link).buildUpon().appendQueryParameter("EXTRA_SOURCE", item.sectionId).build().toString()
        }
        fireDeepLinkOrAction(link)
    }
}
