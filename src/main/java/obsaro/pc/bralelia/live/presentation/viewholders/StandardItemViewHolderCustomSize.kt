/*
 * Extends the circle item holder so that each full bind first sets the item view's width to the
 * item's width in pixels. Payload binds leave the width unchanged.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.view.View
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity

class StandardItemViewHolderCustomSize(parent: View) : StandardItemViewHolder(parent) {

    override fun bindView(item: StandardItemUiEntity) {
        itemView.apply {
            val lp = layoutParams
            lp.width = item.width
            // Assigning layoutParams back makes the view request a new layout so the new width
            // applies.
            layoutParams = lp
        }
        super.bindView(item)
    }
}
