/*
 * Wraps a lazily built BraleliaAdapter and forwards list submission, search and selection calls to
 * it, so callers work with the view rather than the adapter. Each layout setter builds a fresh
 * layout manager and then attaches that same adapter. One of them must run before items appear,
 * and isScrollable depends on a manager having been set.
 */
package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.base.presentation.adapter.BraleliaAdapter
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.removeExtraUiEntities

class BraleliaRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent {

  /**
   * Created on first access with this view passed in, so every layout switch reuses one adapter
   * and its selection state.
   */
  val mAdapter by lazy { BraleliaAdapter(this) }

  companion object {
    /**
     * Column count of the grid, the span used when an item gives none, and the base of the
     * prefetch count.
     */
    const val maxSpan = 6
  }

  init {
    // Tells RecyclerView that adapter changes never resize the view itself, which skips a relayout
    // of the parent.
    setHasFixedSize(true)
    setItemViewCacheSize(4)
    // Lets items draw into the padding and outside their own bounds.
    clipToPadding = false
    clipChildren = false
  }

  fun clearSelected() {
    mAdapter.clearSelected()
  }

  fun currentList() = mAdapter.getCurrentList()

  fun getItemCountWithoutLoader() = mAdapter.getCurrentList().removeExtraUiEntities().size

  fun getSelectedCount() = mAdapter.getSelectCount()

  fun getSelectedIds() = mAdapter.getSelectedIds()

  fun isAnySelected(): Boolean {
    return mAdapter.isAnySelected()
  }

  /**
   * Fails on the cast if no layout manager is set; the grid manager passes because
   * GridLayoutManager extends LinearLayoutManager.
   */
  fun isScrollable(): Boolean {
    val lm = layoutManager as LinearLayoutManager
    // Example: 10 items with positions 0 to 9 both fully visible gives false, since 9 is not below
    // 9 and 0 is not above 0.
    return lm.findLastCompletelyVisibleItemPosition() < itemCount() - 1 || lm.findFirstCompletelyVisibleItemPosition() > 0
  }

  fun itemCount() = mAdapter.itemCount

  suspend fun search(searchQuery: String, originalList: List<BaseUiEntity>) {
    mAdapter.search(searchQuery, originalList)
  }

  fun setGridLayoutManager() {
    val layoutManager = GridLayoutManager(context, maxSpan)
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      // With 6 columns, an item whose spanSize is 2 fills a third of a row, and a position with no
      // item fills the whole row.
      override fun getSpanSize(position: Int) = mAdapter.getItem(position)?.spanSize ?: maxSpan
    }

    layoutManager.isItemPrefetchEnabled = true
    // Prefetches 8 views: one full grid row plus two.
    layoutManager.initialPrefetchItemCount = maxSpan + 2

    setLayoutManager(layoutManager)
    adapter = mAdapter
  }

  /**
   * VERTICAL goes to the linear setter, which builds a horizontal list; any other value gives the
   * grid.
   */
  fun setLayoutManager(orientation: Int) = when (orientation) {
    RecyclerView.VERTICAL -> setLinearLayoutManager()
    else -> setGridLayoutManager()
  }

  fun setLinearLayoutManager() {
    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    layoutManager.isItemPrefetchEnabled = true
    layoutManager.initialPrefetchItemCount = maxSpan + 2

    setLayoutManager(layoutManager)
    adapter = mAdapter
  }

  fun setSelectedIdentifiers(list: List<String>) = mAdapter.setSelectedListIdentifiers(list)

  fun submitList(list: List<BaseUiEntity>) = mAdapter.submitList(list)

  /**
   * Copies each setting onto the adapter; the defaults allow unlimited picks and an empty
   * selection.
   */
  fun supportSelection(
    startSelectionOnFirstClick: Boolean = false,
    maxSelection: Int = Int.MAX_VALUE,
    canSelectionBeEmpty: Boolean = true,
    supportSelection: Boolean = true,
    onSelectionChanged: (String, Boolean) -> Unit = { _, _ -> },
  ) {
    mAdapter.startSelectionOnFirstClick = startSelectionOnFirstClick
    mAdapter.maxSelection = maxSelection
    mAdapter.supportSelection = supportSelection
    mAdapter.canBeEmpty = canSelectionBeEmpty
    mAdapter.onSelectionChanged = onSelectionChanged
  }
}
