/*
 * Base holder that builds its row view by calling the inflate extension on containerView with
 * resId, then leaves filling that row to subclasses.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SheetItem
import obsaro.pc.bralelia.common.presentation.extensions.inflate

abstract class SheetViewHolder<T : SheetItem>(override val containerView: ViewGroup,
                                              @LayoutRes resId: Int) :
        RecyclerView.ViewHolder(containerView.inflate(resId)), LayoutContainer {


    /**
     * Called from SheetAdapter.onBindViewHolder each time the row shows a new item.
     */
    abstract fun bindView(item: T)

}
