/*
 * Binds a StandardItemUiEntity into a square item layout with an image, an optional round icon, an
 * inner frame and three text lines, and turns a click into a deep link or action. A full bind runs
 * every part binder, while a payload bind reruns only the binders named by the change keys in the
 * diff set. The click handler adds the item's section id to the link before firing it.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.AsIsImage
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.StandardItemSquareBinding
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

open class StandardItemSquareViewHolder(parent: View) : BaseViewHolder<StandardItemUiEntity>(parent) {
    private val binding: StandardItemSquareBinding = StandardItemSquareBinding.bind(parent)
    private val imageIv: AppCompatImageView = binding.imageIv
    val titleTv: BraleliaTextView = binding.titleTv
    val subtitleTv: BraleliaTextView = binding.subtitleTv
    private val superTitleTv: BraleliaTextView = binding.supertitleTv
    private val iconIv: AppCompatImageView = binding.iconIv
    private val innerFrame: RelativeLayout = binding.innerFrame

    /**
     * A null icon hides the view, so a reused view does not keep an earlier item's icon; otherwise
     * the view is shown and the icon is loaded as a circle.
     */
    private fun bindIcon(item: StandardItemUiEntity) {
        val icon: String? = item.icon
        if (icon != null) {
            iconIv.show()
            iconIv.circleImage(icon)
        } else {
            iconIv.hide()
        }
    }

    /**
     * noImageResize wins over the view type: when it is set, the image is always loaded as is.
     * Otherwise view type 87 also loads as is, the four listed types load as a circle, and any
     * other type is center cropped. For example, viewType 68 with noImageResize false gives a
     * circular image.
     */
    private fun bindImage(item: StandardItemUiEntity) {
        if (item.noImageResize) {
            imageIv.AsIsImage(item.image)
        } else {
            // the view type decides how the image is scaled
            when (item.viewType) {
                87 -> imageIv.AsIsImage(item.image)
                62, 68, 69, 70 -> imageIv.circleImage(
                        item.image)
                else -> imageIv.imageCenterCrop(item.image)
            }
        }
    }

    private fun bindSubtitle(item: StandardItemUiEntity) {
        subtitleTv.showOrHide(item.subtitle)
    }

    /**
     * Visibility here depends on both the super title and the verified flag, which is why both
     * change keys rebind this view.
     */
    private fun bindSuperTitle(item: StandardItemUiEntity) {
        superTitleTv.showOrHide(item.superTitle, item.braleliaVerified)
    }

    private fun bindTitle(item: StandardItemUiEntity) {
        titleTv.showOrHide(item.title)
    }

    override fun bindView(item: StandardItemUiEntity) {
        // The item itself decides whether the inner frame is visible, before the other parts are
        // bound.
        innerFrame.showOrHide(item.shouldShowInnerFrame())
        bindImage(item)
        bindIcon(item)
        bindSuperTitle(item)
        bindTitle(item)
        bindSubtitle(item)
    }

    override fun bindViewPayloads(item: StandardItemUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        // Each key selects one binder and unknown keys are ignored. If both super title keys are
        // present, the same binding simply runs twice.
        for (each: String in diffSet) {
            when (each) {
                "TITLE_CHANGED" -> bindTitle(item)
                "SUBTITLE_CHANGED" -> bindSubtitle(item)
                "IMAGE_CHANGED" -> bindImage(item)
                "ICON_CHANGED" -> bindIcon(item)
                "SUPER_TITLE_CHANGED" -> bindSuperTitle(item)
                "BRALELIA_VERIFIED_CHANGED" -> bindSuperTitle(item)
            }
        }
    }

    override fun onItemClicked(item: StandardItemUiEntity) {
        var link = item.link
        // A blank section id leaves the link as it is. Otherwise the id is appended as
        // EXTRA_SOURCE, so a link ending in ?id=5 with section id home becomes
        // ?id=5&EXTRA_SOURCE=home.
        if (item.sectionId.isNotBlank()) {
            link = Uri.parse(link).buildUpon().appendQueryParameter("EXTRA_SOURCE", item.sectionId).build().toString()
        }
        fireDeepLinkOrAction(link)
    }
}
