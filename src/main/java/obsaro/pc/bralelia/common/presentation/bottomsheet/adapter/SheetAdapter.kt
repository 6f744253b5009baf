/*
 * Shows a list of SheetItem entries in a RecyclerView and reports taps through onItemClick. Each
 * row's itemViewType goes to SheetViewHolderFactory to build a holder, which then binds the item.
 * When a new list is submitted, DiffCallback matches entries by identifier and compares their
 * contents with isTheSameAs.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SheetItem
import obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder.SheetViewHolder
import obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder.SheetViewHolderFactory

class SheetAdapter(private val onItemClick: (SheetItem) -> Unit) :
    androidx.recyclerview.widget.ListAdapter<SheetItem, SheetViewHolder<SheetItem>>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return currentList[position].itemViewType
    }

    override fun onBindViewHolder(holder: SheetViewHolder<SheetItem>, position: Int) {
        holder.bindView(currentList[position])
        // The listener looks up the item by the position bound here and hands it to onItemClick.
        holder.itemView.setOnClickListener {
            onItemClick(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetViewHolder<SheetItem> {
        return SheetViewHolderFactory.getViewHolder<SheetItem, SheetViewHolder<SheetItem>>(
            parent,
            viewType
        )
    }

    override fun onViewRecycled(holder: SheetViewHolder<SheetItem>) {
        super.onViewRecycled(holder)
        // The listener is cleared so a recycled view keeps no callback tied to its old position.
        holder.itemView.setOnClickListener(null)
    }


    class DiffCallback : DiffUtil.ItemCallback<SheetItem>() {
        override fun areItemsTheSame(oldItem: SheetItem, newItem: SheetItem): Boolean {
            // Entries with equal identifiers count as the same row, even if other fields changed.
            return oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(
            oldItem: SheetItem,
            newItem: SheetItem
        ): Boolean {
            return oldItem.isTheSameAs(newItem)
        }
    }

}
