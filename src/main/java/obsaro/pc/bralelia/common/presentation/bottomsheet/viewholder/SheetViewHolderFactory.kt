package obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder

import android.view.ViewGroup
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SheetItem

object SheetViewHolderFactory {

    // Only one view holder type exists, so viewType is not consulted.
    @Suppress("UNCHECKED_CAST")
    inline fun <I : SheetItem, reified T : SheetViewHolder<I>> getViewHolder(parent: ViewGroup, viewType: Int): T {
        // T is reified, so the cast is checked at runtime and throws ClassCastException if T is
        // not a supertype.
        return SimpleSheetItemViewHolder(parent) as T

    }


}
