package obsaro.pc.bralelia.live.presentation.viewholders

import android.view.View
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity

/**
 * View holder used to display a circle item.
 *
 * @param parent View holder parent view.
 */
class StandardItemCircleViewHolder(parent: View) :
    StandardItemViewHolder(parent) {

    /**
     * Binds the item view.
     *
     * @param item Item UI entity.
     */
    override fun bindView(item: StandardItemUiEntity) {

        // Apply the item width to the layout params.
        with(itemView.layoutParams) {

            // Update the item with the treated width.
            width = item.width
            // Reassigning the params, not just mutating width, makes the view request a new layout
            // with the item's width. It runs before the parent binding.
            itemView.layoutParams = this
        }
        super.bindView(item)
    }
}
