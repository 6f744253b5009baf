/*
 * Defines an abstract RecyclerView view holder for BaseUiEntity items, where subclasses must
 * implement binding and may override the empty hooks for recycling, attach and detach, payload
 * updates, selection and clicks.
 */
package obsaro.pc.bralelia.base.presentation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

/**
 * Overriding containerView from LayoutContainer makes synthetic view lookups in subclasses resolve
 * within this row's view.
 */
abstract class BaseViewHolder<T : BaseUiEntity> (override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bindView(item: T)

    open fun clear() {}

    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}

    open fun bindChildWithListener(item: T) {}

    /**
     * By default, the partial rebind with the diffSet does nothing.
     */
    open fun bindViewPayloads(item: T, diffSet: Set<String>) {}
    open fun onBindSelection(isSelected: Boolean, item: T) {}

    open fun onItemClicked(item: T) {}
    open fun onItemLongClicked(item: T) {}

}
