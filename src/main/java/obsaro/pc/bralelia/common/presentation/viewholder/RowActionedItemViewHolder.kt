/*
 * Binds a toggleable row whose title and icon each have a positive and a negative variant, picked
 * by item.state, plus a subtitle that does not depend on state. A full bind sets all three views.
 * A payload bind keyed "STATE_CHANGED" refreshes only the state-driven title and icon. A click
 * hands the item's deep link and action to fireDeepLinkOrAction.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import android.view.View

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.getString
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.RowActionedItemBinding

class RowActionedItemViewHolder(view: View) : BaseViewHolder<RowActionedItemUiEntity>(view) {

private val binding = RowActionedItemBinding.bind(view)

private fun bindTitle(item: RowActionedItemUiEntity) {
val title = if (item.state) item.titlePositive else item.titleNegative
binding.titleTv.run {
// An empty title hides the text view rather than showing a blank line, and the same rule applies
// to the subtitle below.
if (title.isNotEmpty()) {
show()
text = resources.getString(title)
} else {
hide()
}
}
}

private fun bindSubtitle(item: RowActionedItemUiEntity) {
val text1 = item.subtitle
binding.subtitleTv.run {
if (text1.isNotEmpty()) {
show()
text = resources.getString(text1)
} else {
hide()
}
}
}

private fun bindIcon(item: RowActionedItemUiEntity) {
val icon = if (item.state) item.iconPositive else item.iconNegative
binding.iconIv.setImageResource(icon)
}

/**
 * Normal binding
 */
override fun bindView(item: RowActionedItemUiEntity) {
bindTitle(item)
bindSubtitle(item)
bindIcon(item)
}

override fun bindViewPayloads(item: RowActionedItemUiEntity, diffSet: Set<String>) {
super.bindViewPayloads(item, diffSet)
// Only "STATE_CHANGED" is handled here, and any other key is ignored. The subtitle is left alone
// because it does not vary with state.
diffSet.forEach {
when (it) {
"STATE_CHANGED" -> {
bindIcon(item)
bindTitle(item)
}
}
}
}

/**
 * Actioned item clicked
 */
override fun onItemClicked(item: RowActionedItemUiEntity) {
fireDeepLinkOrAction(item.deepLink, item.action)
}

}
