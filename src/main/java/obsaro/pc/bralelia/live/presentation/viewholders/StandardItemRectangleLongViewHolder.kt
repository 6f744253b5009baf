/*
 * Binds a StandardItemUiEntity to a row holding an inner frame, an image, a round icon, a super
 * title, a title and a subtitle, and opens the item's link when tapped. bindView sets every view.
 * bindViewPayloads calls the base class and then reruns only the binders whose keys appear in the
 * diff set. Unknown keys are skipped. Clicks tag the link with the section id before it is fired.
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
import obsaro.pc.bralelia.databinding.StandardItemRectangleLongBinding
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

open class StandardItemRectangleLongViewHolder(parent: View) : BaseViewHolder<StandardItemUiEntity>(parent){

    /**
     * The view passed in must be inflated from the layout this binding was generated for, since
     * bind looks its children up there.
     */
    private val binding = StandardItemRectangleLongBinding.bind(parent)
    private val imageIv: AppCompatImageView = binding.imageIv
    /**
     * The title and subtitle views are public, while every other view stays private.
     */
    val titleTv: BraleliaTextView = binding.titleTv
    val subtitleTv: BraleliaTextView = binding.subtitleTv
    private val superTitleTv: BraleliaTextView = binding.supertitleTv
    private val iconIv: AppCompatImageView = binding.iconIv
    private val innerFrame: RelativeLayout = binding.innerFrame

    override fun bindView(item: StandardItemUiEntity) {
        // The inner frame has no payload key, so a change to shouldShowInnerFrame only shows after
        // a full bind.
        innerFrame.showOrHide(item.shouldShowInnerFrame())
        bindImage(item)
        bindIcon(item)
        bindSuperTitle(item)
        bindTitle(item)
        bindSubtitle(item)
    }

    override fun bindViewPayloads(item: StandardItemUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            // Super title reads both superTitle and braleliaVerified, so either change rebinds it.
            when (it) {
                "ICON_CHANGED" -> bindIcon(item)
                "IMAGE_CHANGED" -> bindImage(item)
                "TITLE_CHANGED" -> bindTitle(item)
                "SUBTITLE_CHANGED" -> bindSubtitle(item)
                "BRALELIA_VERIFIED_CHANGED", "SUPER_TITLE_CHANGED" -> bindSuperTitle(item)
            }
        }
    }

    override fun onItemClicked(item: StandardItemUiEntity) {
        val source = item.sectionId
        // An empty or whitespace-only sectionId fires the link as is. Otherwise Uri.Builder
        // appends EXTRA_SOURCE, so sectionId "news" turns a link ending "?a=1" into one ending
        // "?a=1&EXTRA_SOURCE=news".
        val link = if (source.isNotBlank()) {
            val builtUri = Uri.parse(item.link)
                .buildUpon()
                .appendQueryParameter("EXTRA_SOURCE", source)
                .build()
            builtUri.toString()
        } else {
            item.link
        }
        fireDeepLinkOrAction(link)
    }

    /**
     * With no icon the view is hidden, so a recycled row does not show the previous item's icon.
     */
    private fun bindIcon(item: StandardItemUiEntity) {
        val icon = item.icon
        if(icon != null){
            iconIv.show()
            iconIv.circleImage(icon)
        } else {
            iconIv.hide()
        }
    }

    /**
     * noImageResize wins over viewType. When it is false, viewTypes 62, 68, 69 and 70 are
     * circle-cropped, 87 is loaded as is, and any other value is center-cropped; viewType 70 with
     * noImageResize true therefore loads as is.
     */
    private fun bindImage(item: StandardItemUiEntity) {
        when {
            item.noImageResize -> imageIv.AsIsImage(item.image)
            else -> when (item.viewType) {
                62,
                68,
                69,
                70 -> imageIv.circleImage(item.image)
                87 -> imageIv.AsIsImage(item.image)
                else -> imageIv.imageCenterCrop(item.image)
            }
        }
    }

    private fun bindSubtitle(item: StandardItemUiEntity) {
        subtitleTv.showOrHide(item.subtitle)
    }

    private fun bindTitle(item: StandardItemUiEntity) {
        titleTv.showOrHide(item.title)
    }

    /**
     * Both values go to the two-argument showOrHide, which alone decides this view's state.
     */
    private fun bindSuperTitle(item: StandardItemUiEntity) {
        superTitleTv.showOrHide(item.superTitle, item.braleliaVerified)
    }
}
