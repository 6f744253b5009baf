/*
 * Renders a ChartEntity as a row with a title, a subtitle, an action button and either an icon
 * image or a colored vertical bar, and on tap fires the link and action held in the button state.
 * Whether iconRes is null decides which of the two leading views is shown and also sets the width
 * of the chart model container. bindView runs every binder, and bindViewPayloads maps each change
 * key to its binders, with the icon key rerunning both leading-view binders together.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.model.ChartEntity
import obsaro.pc.bralelia.databinding.ChartModelViewHolderBinding
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ChartModelViewHolder(parent: View) : BaseViewHolder<ChartEntity>(parent) {

    private val binding: ChartModelViewHolderBinding = ChartModelViewHolderBinding.bind(parent)

    private fun bindActionButton(actionButtonState: ActionButtonState) {
        with(binding.button) {
            init(actionButtonState)
        }
    }

    /**
     * With an icon the container width becomes WRAP_CONTENT, and bindVerticalColoredView sets it
     * to 0 in the opposite case, so for any iconRes exactly one of the two methods writes the
     * width.
     */
    private fun bindChartModelImage(@DrawableRes iconText: Int?) {
        with(binding.chartModelImage) {
            if (iconText != null) {
                show()
                setImageResource(iconText)
                val chartModelViewContainer = binding.chartModelViewContainer
                val layoutParams = chartModelViewContainer.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                chartModelViewContainer.layoutParams = layoutParams
            } else {
                hide()
            }
        }
    }

    /**
     * Title and subtitle are never hidden here, so a blank string simply shows as empty text.
     */
    private fun bindSubtitle(subtitle: String) {
        with(binding.subtitleTv) {
            text = subtitle
        }
    }

    private fun bindTitle(title: String) {
        with(binding.titleTv) {
            text = title
        }
    }

    /**
     * This check is the inverse of bindChartModelImage: a null iconRes shows the bar in
     * verticalViewColor, while a non-null icon hides the bar and the image binder shows the icon
     * instead.
     */
    private fun bindVerticalColoredView(@DrawableRes iconText: Int?, @ColorInt verticalViewColor: Int) {
        with(binding.verticalColoredView) {
            if (iconText == null) {
                show()
                setCardBackgroundColor(verticalViewColor)
                val chartModelViewContainer = binding.chartModelViewContainer
                val layoutParams = chartModelViewContainer.layoutParams
                layoutParams.width = 0
                chartModelViewContainer.layoutParams = layoutParams
            } else {
                hide()
            }
        }
    }

    override fun bindView(item: ChartEntity) {
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindActionButton(item.actionButtonState)
        bindVerticalColoredView(item.iconRes, item.verticalViewColor)
        bindChartModelImage(item.iconRes)
    }

    override fun bindViewPayloads(item: ChartEntity, diffSet: Set<String>) {
        // Both leading views depend on iconRes, so ICON_CHANGED must rerun both binders. Running
        // only one after a change from null to an icon would leave the bar and the image visible
        // together.
        diffSet.forEach {
            when (it) {
                "ICON_CHANGED" -> {
                    bindVerticalColoredView(item.iconRes, item.verticalViewColor)
                    bindChartModelImage(item.iconRes)
                }
                "TITLE_CHANGED" -> bindTitle(item.title)
                "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle)
                "ACTION_CHANGED" -> bindActionButton(item.actionButtonState)
            }
        }
    }

    /**
     * The click target comes from actionButtonState, the same object used to set up the button.
     */
    override fun onItemClicked(item: ChartEntity) {
        fireDeepLinkOrAction(item.actionButtonState.link, item.actionButtonState.action)
    }
}
