/*
 * Calls func when the user scrolls within four items of the list end, or of the start when
 * reversed, so the next page can be loaded. Each trigger sets loading to true, and no further call
 * happens until the owner sets it back to false after loading.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(
        val layoutManager: LinearLayoutManager,
        private val reversed: Boolean = false,
        val func: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Public so the owner can reset it once a page has arrived.
     */
    var loading: Boolean = false
    private var visibleThreshold: Int = 4

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        when {
            reversed -> {
                // In reversed mode only upward scrolls count; the trigger fires once the first
                // fully visible position is 4 or less, for example position 3.
                if (dy < 0) {
                    val firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (!loading && firstVisibleItemPositions - visibleThreshold <= 0) {
                        loading = true
                        func.invoke()
                    }
                }
            }
            // This branch is reached only when reversed is false, because a reversed listener
            // ignores downward scrolls.
            dy > 0 -> {
                val lastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // For example, with 20 items and the last fully visible position at 16, 20 <= 20
                // fires the load.
                if (!loading && totalItemCount <= (lastVisibleItemPositions + visibleThreshold)) {
                    loading = true
                    func.invoke()
                }
            }
        }
    }
}
