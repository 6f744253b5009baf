/*
 * Renders a banner button row. A full bind sets the title, the subtitle and a gradient background
 * built from the item's color string, and a payload bind redoes only the parts named in the diff
 * set. A click posts a watch event on LiveBus for the WATCH_BUTTON identifier and then fires the
 * item's link in every case.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.getGradientDrawableDarkened
import obsaro.pc.bralelia.common.presentation.extensions.isRtl
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.toColorInt
import obsaro.pc.bralelia.databinding.BannerButtonViewHolderBinding
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.model.BannerButtonUiEntity

class BannerButtonViewHolder(view: View) : BaseViewHolder<BannerButtonUiEntity>(view) {
    private val binding = BannerButtonViewHolderBinding.bind(view)

    override fun bindView(item: BannerButtonUiEntity) {
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindBackground(item.bgColor)
    }

    override fun bindViewPayloads(item: BannerButtonUiEntity, diffSet: Set<String>) {
        // Keys other than the three listed are ignored, and this override makes no superclass call
        // before rebinding.
        diffSet.forEach {
            when (it) {
                "TITLE_CHANGED" -> bindTitle(item.title)
                "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle)
                "COLOR_CHANGED" -> bindBackground(item.bgColor)
            }
        }
    }

    private fun bindBackground(bgColor: String) {
        val view = itemView
        // The gradient runs right to left in an RTL context and left to right otherwise, so its
        // direction follows the layout direction.
        val orientation = when {
            view.context.isRtl() -> GradientDrawable.Orientation.RIGHT_LEFT
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        val darkenedDrawable = bgColor.toColorInt().getGradientDrawableDarkened(orientation)
        binding.rootView.background = darkenedDrawable
    }

    private fun bindSubtitle(subtitle: String?) {
        binding.subtitleTv.showOrHide(subtitle)
    }

    private fun bindTitle(title: String?) {
        binding.titleTv.showOrHide(title)
    }

    override fun onItemClicked(item: BannerButtonUiEntity) {
        // Only the WATCH_BUTTON identifier posts the extra LiveBus event, and every item,
        // including that one, still fires its link below.
        if(item.identifier == "WATCH_BUTTON"){
            LiveBus.postWatchBtnClicked()
        }
        Log.d("toktok:","onItemClicked BannerButtonUiEntity ${item.link}")
        fireDeepLinkOrAction(item.link, item)
    }
}
