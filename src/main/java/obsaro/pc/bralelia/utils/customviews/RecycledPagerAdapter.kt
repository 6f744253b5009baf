package obsaro.pc.bralelia.utils.customviews

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter that works with view holders and reuses the holders of destroyed pages, per view
 * type, for new pages of the same type.
 */
abstract class RecycledPagerAdapter<VH : RecycledPagerAdapter.ViewHolder> : PagerAdapter() {

    private val recycledHolders = SparseArray<MutableList<VH>>()

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    abstract fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): VH

    /**
     * Called when a page leaves the pager, before its holder is kept for reuse.
     */
    open fun onViewRecycled(viewHolder: VH, position: Int) {}

    open fun getItemViewType(position: Int): Int = 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = getItemViewType(position)
        val holder = recycledHolders[viewType]?.removeLastOrNull() ?: onCreateViewHolder(container, viewType)
        holder.itemViewType = viewType
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val holder = `object` as VH
        container.removeView(holder.itemView)
        onViewRecycled(holder, position)
        val holders = recycledHolders[holder.itemViewType] ?: mutableListOf<VH>().also {
            recycledHolders.put(holder.itemViewType, it)
        }
        holders.add(holder)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        (`object` as ViewHolder).itemView === view

    abstract class ViewHolder(val itemView: View) {
        internal var itemViewType = 0
    }
}
