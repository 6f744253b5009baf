/*
 * Holder for the loading row, where bindView does nothing and only the inflated layout is shown.
 */
package obsaro.pc.bralelia.base.viewholders

import android.view.View

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder

class LoadingViewHolder(parent: View) : BaseViewHolder<BaseUiEntity>(parent) {

    override fun bindView(item: BaseUiEntity) {
    }

}
