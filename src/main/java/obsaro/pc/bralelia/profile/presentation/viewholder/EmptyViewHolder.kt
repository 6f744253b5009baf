/*
 * Row for EmptyUiEntity items. Binding does nothing, so the row shows its layout as inflated.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.network.model.component.EmptyUiEntity

class EmptyViewHolder(parent: View) : BaseViewHolder<EmptyUiEntity>(parent) {
    override fun bindView(item: EmptyUiEntity) {}
}
