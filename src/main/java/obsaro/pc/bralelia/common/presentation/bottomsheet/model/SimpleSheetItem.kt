/*
 * A sheet entry made of a key plus string, drawable and color resource ids, shown by
 * SimpleSheetItemViewHolder.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder.SheetViewHolderType

data class SimpleSheetItem(val id: String,
                           @StringRes val title: Int,
                           @DrawableRes val icon: Int,
                           @ColorRes val tint : Int
                           ) : SheetItem() {


    override val itemViewType: Int get() = SheetViewHolderType.SimpleSheetItemViewHolder

    override val identifier: String
        get() = id

    /**
     * Two entries match only if the other is also a SimpleSheetItem with equal id, icon and title;
     * tint is left out of the check.
     */
    override fun isTheSameAs(other: SheetItem): Boolean {
        return if (other is SimpleSheetItem){
            other.id == id && other.icon == icon && other.title == title
        }else{
            false
        }
    }
}
