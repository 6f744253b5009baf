/*
 * Fills the bottom_sheet_item row with an entry's icon, icon background tint and title.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.databinding.BottomSheetItemBinding

class SimpleSheetItemViewHolder(parent: ViewGroup) :
    SheetViewHolder<SimpleSheetItem>(parent, R.layout.bottom_sheet_item) {

    /**
     * Bound once to the inflated itemView, so each bindView call reuses the same views.
     */
    private val binding: BottomSheetItemBinding = BottomSheetItemBinding.bind(itemView)

    override fun bindView(item: SimpleSheetItem) {
        binding.itemIcon.setImageResource(item.icon)
        // The color resource is resolved against the icon's context and applied as a single-color
        // tint to the icon's background, not to the image.
        binding.itemIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.itemIcon.context, item.tint))
        binding.itemTitle.setText(item.title)
    }
}
