/*
 * Fills one list row from a StandardItemUiEntity: an inner frame, an image, a round icon, a super
 * title, a title, a subtitle and three extra text lines. A tap becomes a deep link or action.
 * bindView sets every view in one pass. bindViewPayloads lets the base class act first, then
 * reruns only the binders named in the diff set. Each binder writes only its own view, so they can
 * run in any order.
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
import obsaro.pc.bralelia.databinding.StandardItemRectangleLongReversedBinding
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

open class StandardItemRectangleLongReversedViewHolder(parent: View) : BaseViewHolder<StandardItemUiEntity>(parent){
    /**
     * bind attaches to an already inflated view, so the view passed in must come from the layout
     * this binding class was generated for.
     */
    private val binding = StandardItemRectangleLongReversedBinding.bind(parent)

    /**
     * Unlike the other views, the title and subtitle views are public, so code outside the class
     * can reach them.
     */
    val titleTv: BraleliaTextView = binding.titleTv
    val subtitleTv: BraleliaTextView = binding.subtitleTv
    private val superTitleTv: BraleliaTextView = binding.supertitleTv
    private val iconIv: AppCompatImageView = binding.iconIv
    private val innerFrame: RelativeLayout = binding.innerFrame
    private val text1Tv: BraleliaTextView = binding.text1Tv
    private val text2Tv: BraleliaTextView = binding.text2Tv
    private val text3Tv: BraleliaTextView = binding.text3Tv

    private val imageIv: AppCompatImageView = binding.imageIv

    override fun bindView(item: StandardItemUiEntity) {
        // Only a full bind sets the inner frame, because no payload key rebinds it.
        innerFrame.showOrHide(item.shouldShowInnerFrame())
        bindImage(item)
        bindIcon(item)
        bindSuperTitle(item)
        bindTitle(item)
        bindSubtitle(item)
        bindText1(item)
        bindText2(item)
        bindText3(item)
    }

    override fun bindViewPayloads(item: StandardItemUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            // Super title depends on both superTitle and braleliaVerified, so a change to either one
            // rebinds it.
            when(it) {
                "ICON_CHANGED" -> bindIcon(item)
                "IMAGE_CHANGED" -> bindImage(item)
                "TITLE_CHANGED" -> bindTitle(item)
                "SUBTITLE_CHANGED" -> bindSubtitle(item)
                "TEXT1_CHANGED" -> bindText1(item)
                "TEXT2_CHANGED" -> bindText2(item)
                "TEXT3_CHANGED" -> bindText3(item)
                "BRALELIA_VERIFIED_CHANGED", "SUPER_TITLE_CHANGED" -> bindSuperTitle(item)
            }
        }
    }

    override fun onItemClicked(item: StandardItemUiEntity) {
        val source = item.sectionId
        // A blank sectionId, either empty or whitespace only, leaves the link unchanged.
        // Otherwise, for sectionId "news" and a link ending in "?a=1", the result ends in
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
     * A null icon hides the view, so a reused row never keeps an earlier icon showing.
     */
    private fun bindIcon(item: StandardItemUiEntity) {
        val icon = item.icon
        if(icon != null) {
            iconIv.show()
            iconIv.circleImage(icon)
        } else {
            iconIv.hide()
        }
    }

    /**
     * noImageResize is checked first and overrides viewType, so with it set even viewType 62 loads
     * as is. Without it, viewTypes 62, 68, 69 and 70 get a circle crop, 87 loads as is, and any
     * other value is center-cropped.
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

    private fun bindSuperTitle(item: StandardItemUiEntity) {
        superTitleTv.showOrHide(item.superTitle, item.braleliaVerified)
    }

    /**
     * A null text1 hides the view at once. Any other value makes it visible first, then passes to
     * showOrHide, which runs last and so decides the final state.
     */
    private fun bindText1(item: StandardItemUiEntity) {
        when(item.text1) {
            null -> text1Tv.hide()
            else -> {
                text1Tv.show()
                text1Tv.showOrHide(item.text1)
            }
        }
    }

    /**
     * Follows the same rule as bindText1, applied to text2.
     */
    private fun bindText2(item: StandardItemUiEntity) {
        when(item.text2) {
            null -> text2Tv.hide()
            else -> {
                text2Tv.show()
                text2Tv.showOrHide(item.text2)
            }
        }
    }

    /**
     * Follows the same rule as bindText1, applied to text3.
     */
    private fun bindText3(item: StandardItemUiEntity) {
        when(item.text3) {
            null -> text3Tv.hide()
            else -> {
                text3Tv.show()
                text3Tv.showOrHide(item.text3)
            }
        }
    }

    /**
     * Unlike the three text binders, this binder has no null branch of its own, and visibility
     * rests wholly on showOrHide.
     */
    private fun bindTitle(item: StandardItemUiEntity) {
        titleTv.showOrHide(item.title)
    }
}
