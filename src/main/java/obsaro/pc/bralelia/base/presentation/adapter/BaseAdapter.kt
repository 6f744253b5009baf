/*
 * A RecyclerView adapter base that keeps its items in an AsyncListDiffer, matches items by
 * identifier, and adds optional selection driven by clicks and long clicks. Subclasses supply view
 * holders through getViewHolder, and this class handles binding, click wiring and selection state.
 * The selection is a list of identifiers in _selectedIds. After toggling or clearing it, refresh()
 * resubmits a copy of the current list so the differ emits change payloads carrying a selection
 * marker. search filters a list the caller passes in on a background dispatcher, then submits the
 * result on the main thread.
 */
package obsaro.pc.bralelia.base.presentation.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.viewholder.SectionListViewHolder

abstract class BaseAdapter(
    val recyclerView: RecyclerView,
) : RecyclerView.Adapter<BaseViewHolder<BaseUiEntity>>() {

    /**
     * The differ reports updates to BaseAdapterListUpdateCallback, which turns them into notify
     * calls. Its currentList is the only item source for counts, binding and selection checks.
     */
    private val mDiffer = AsyncListDiffer(
        BaseAdapterListUpdateCallback(),
        AsyncDifferConfig.Builder(BaseAdapterDiffCallback(this@BaseAdapter))
            .build()
    )
    /**
     * A single pool is handed to every SectionListViewHolder's nested list, so child views can be
     * reused across rows.
     */
    private val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    //Selection things.
    /**
     * Invoked with the item identifier and whether the item is now selected.
     */
    var onSelectionChanged: (identifier: String, isSelected: Boolean) -> Unit = { _, _ -> }
    /**
     * When true, areContentsTheSame always returns false, so every resubmit rebinds each kept item
     * with a payload.
     */
    var supportSelection: Boolean = false
    var canBeEmpty: Boolean = true
    /**
     * toggleSelection compares this with getSelectCount. When the limit is reached and is above 1,
     * new selections are ignored.
     */
    var maxSelection: Int = Integer.MAX_VALUE
    var startSelectionOnFirstClick: Boolean = false
    /**
     * This list can hold ids that are no longer in the current list. getSelectedIds filters those
     * out, but isSelected does not.
     */
    private val _selectedIds = mutableListOf<String>()

    @SuppressLint("DiffUtilEquals")
    class BaseAdapterDiffCallback(
        private val adapter: BaseAdapter
    ) : DiffUtil.ItemCallback<BaseUiEntity>() {
        override fun areItemsTheSame(oldItem: BaseUiEntity, newItem: BaseUiEntity): Boolean {
            return oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(oldItem: BaseUiEntity, newItem: BaseUiEntity): Boolean {
            // Kept items are reported as changed even when their content is equal, so a refresh
            // after a selection change still reaches every holder.
            return if (adapter.supportSelection) {
                false
            } else {
                oldItem.isTheSameAs(newItem)
            }
        }

        override fun getChangePayload(oldItem: BaseUiEntity, newItem: BaseUiEntity): Any? {
            return if (adapter.supportSelection) {
                if (oldItem.supportPayload) {
                    // The marker is added to the item's own payload. The payload-aware
                    // onBindViewHolder reads the first payload as a Set<String> and checks it for
                    // these markers.
                    val selectionDiffStatus = getSelectionDiffStatus(newItem)
                    oldItem.getChangePayload(newItem) + selectionDiffStatus
                } else {
                    // The default ItemCallback payload is null, which leads to a full rebind
                    // through the two-argument onBindViewHolder.
                    super.getChangePayload(oldItem, newItem)
                }
            } else {
                if (oldItem.supportPayload) {
                    oldItem.getChangePayload(newItem)
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }

        // Selection is read from the adapter while the diff runs, so the marker reflects
        // _selectedIds at diff time, not at submit time.
        private fun getSelectionDiffStatus(newItem: BaseUiEntity): Set<String> {
            return setOf(
                if (adapter.isSelected(newItem.identifier)) {
                    DIFF_SELECTION_CHANGED_SELECTED
                } else {
                    DIFF_SELECTION_CHANGED_NOT_SELECTED
                }
            )
        }

    }

    inner class BaseAdapterListUpdateCallback : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
            // An insert at the top scrolls back to the start. The scroll is posted so it runs
            // after the insertion is laid out.
            if (position == 0) {
                recyclerView.apply { post { scrollToPosition(0) } }
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }
    }

    fun getCurrentList() : List<BaseUiEntity> = mDiffer.currentList

    /**
     * A null position maps to NO_POSITION (-1). Any out-of-range index yields null instead of
     * throwing.
     */
    fun getItem(position: Int?): BaseUiEntity? {
        return try {
            mDiffer.currentList[position ?: RecyclerView.NO_POSITION]
        } catch (e: Exception) {
            null
        }
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.itemViewType ?: RecyclerView.INVALID_TYPE
    }

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseUiEntity>

    fun getSelectCount() = getSelectedIds().size

    fun getSelectedIds(): List<String> = _selectedIds.filter {
        mDiffer.currentList.any { uiEntity -> uiEntity.identifier == it }
    }

    fun isAnySelected() = getSelectCount() > 0

    /**
     * This sums spanSize over items 0..pos and treats a total above 6 as past the first row. For
     * example, spans 2,2,2 at pos 2 give 6, so the result is true. Spans 2,2,2,2 at pos 3 give 8,
     * so the result is false.
     */
    fun isInFirstRow(itemPos: Int?): Boolean {
        val pos = itemPos ?: RecyclerView.NO_POSITION
        if (pos < 0 || pos >= itemCount) return false
        if (pos == 0) return true

        var totalSpan = 0
        for (i in 0 until (pos + 1)) {
            val item = getItem(i)
            totalSpan += item!!.spanSize
        }
        if (totalSpan > 6) return false
        return true
    }

    /**
     * Identifier of the model... not position!!!
     * */
    fun isSelected(id: String) = _selectedIds.contains(id)

    /**
     * A blank query restores the whole list. Otherwise selected items are always kept, placed
     * first, followed by unselected items that match compareWith. For example, [A selected, B, C]
     * with only C matching gives [A, C].
     */
    suspend fun search(searchQuery: String, originalList: List<BaseUiEntity>) {
        val list = withContext(Dispatchers.Default) {
            if (searchQuery.isBlank()) {
                originalList
            } else {
                val alreadySelectedListModel = originalList.filter { isSelected(it.identifier) }
                val unselectedListModel = originalList.filter { !isSelected(it.identifier) }
                val searchedUnselectedListModel =
                    unselectedListModel.filter { uiEntity -> uiEntity.compareWith(searchQuery) }
                alreadySelectedListModel + searchedUnselectedListModel
            }
        }
        withContext(Dispatchers.Main) {
            submitList(list)
        }
    }

    /**
     * This does not refresh, so holders show the new selection only after the next submit or
     * refresh.
     */
    fun setSelectedListIdentifiers(identifiers: List<String>) {
        _selectedIds.clear()
        _selectedIds.addAll(identifiers)
    }

    fun clearSelected() {
        _selectedIds.clear()
        refresh()
    }

    /**
     * The diff runs asynchronously, so getCurrentList returns the new items only after it
     * finishes.
     */
    fun submitList(list: List<BaseUiEntity>) {
        mDiffer.submitList(list)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseUiEntity> {
        val viewHolder = getViewHolder(parent, viewType)
        // Only section holders receive the shared pool.
        if (viewHolder is SectionListViewHolder) {
            viewHolder.braleliaRecyclerView.setRecycledViewPool(viewPool)
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<BaseUiEntity>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<BaseUiEntity>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: BaseViewHolder<BaseUiEntity>) {
        super.onViewRecycled(holder)
        holder.clear()
    }

    /**
     * A full bind sets content, then selection state if enabled, then rewires the listeners so
     * they capture this item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseUiEntity>, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bindView(it)
            if (supportSelection) holder.onBindSelection(isSelected(it.identifier), it)
            bindItemClick(it, holder)
            bindChildWithListener(it, holder)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseUiEntity>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads fall back to a full bind. A first payload that is not a Set is ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (payloads.firstOrNull() as? Set<String>)?.let { payload ->
                getItem(position)?.let { model ->
                    holder.bindViewPayloads(model, payload)
                    bindItemClick(model, holder)
                    bindChildWithListener(model, holder)
                    // Without a marker, which is the case when supportSelection is off, selection
                    // visuals are left as they are.
                    if (payload.contains(DIFF_SELECTION_CHANGED_SELECTED)) {
                        holder.onBindSelection(true, model)
                    } else if (payload.contains(DIFF_SELECTION_CHANGED_NOT_SELECTED)) {
                        holder.onBindSelection(false, model)
                    }
                }
            }
        }
    }

    private fun select(id: String) {
        if (!_selectedIds.contains(id)) { _selectedIds.add(id) }
    }

    private fun selectDeselect(itemId: String, isSelected: Boolean) {
        if (isSelected) unSelect(itemId) else select(itemId)
    }

    private fun toggleSelection(itemId: String) {
        if (isSelected(itemId)) {
            // This reduces to canBeEmpty || count > 1. When canBeEmpty is false, the last selected
            // item cannot be deselected. The count includes only ids present in the current list.
            if (canBeEmpty || !canBeEmpty && (getSelectCount() > 1)) {
                selectDeselect(itemId, true)
                onSelectionChanged(itemId, false)
            }
        } else {
            // At the limit with maxSelection 1, the selection moves to the new item. For example,
            // if A is selected and B is toggled, A is removed and B is added, and only (B, true)
            // is reported. At a limit above 1, nothing changes and no callback fires.
            if (maxSelection == getSelectCount()) {
                if (maxSelection == 1) {
                    //it should be only one item in _selectedIds
                    val previousSelection = _selectedIds[0]
                    selectDeselect(previousSelection, true)
                    if (itemId != previousSelection) {
                        selectDeselect(itemId, false)
                    }
                    onSelectionChanged(itemId, true)
                }
            } else {
                selectDeselect(itemId, false)
                onSelectionChanged(itemId, true)
            }
        }
        // refresh runs even when no selection changed.
        refresh()
    }

    private fun unSelect(id: String) {
        if (_selectedIds.contains(id)) _selectedIds.remove(id)
    }

    private fun bindChildWithListener(item: BaseUiEntity, holder: BaseViewHolder<BaseUiEntity>) {
        holder.bindChildWithListener(item)
    }

    private fun bindItemClick(item: BaseUiEntity, holder: BaseViewHolder<BaseUiEntity>) {
        holder.itemView.apply {
            // A long click on a selectable item toggles selection when supported; otherwise it
            // goes to the holder. Returning true consumes the event.
            setOnLongClickListener {
                if (supportSelection && item.selectable) {
                    toggleSelection(item.identifier)
                } else {
                    holder.onItemLongClicked(item)
                }
                true
            }
            setOnClickListener {
                // A short click toggles only once something is selected or
                // startSelectionOnFirstClick is set. Otherwise it is a normal click.
                if (item.selectable && supportSelection && (isAnySelected() || startSelectionOnFirstClick)) {
                    toggleSelection(item.identifier)
                } else {
                    holder.onItemClicked(item)
                }
            }
        }
    }

    /**
     * AsyncListDiffer ignores a resubmit of the same list instance, so toList() supplies a new
     * instance to force a diff. An empty list is skipped.
     */
    private fun refresh() {
        if (mDiffer.currentList.isNotEmpty())
            submitList(mDiffer.currentList.toList())
    }

    companion object {
        /**
         * These markers go into the change payload sets built by getSelectionDiffStatus.
         */
        const val DIFF_SELECTION_CHANGED_SELECTED = "DIFF_SELECTION_CHANGED_SELECTED"
        const val DIFF_SELECTION_CHANGED_NOT_SELECTED = "DIFF_SELECTION_CHANGED_NOT_SELECTED"
    }
}
