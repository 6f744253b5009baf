/*
 * Spaces chat rows vertically and lets full-width rows reach past the list's horizontal padding,
 * reading each child's view type for its offsets.
 */
package obsaro.pc.bralelia.messaging.presentation.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class ChatItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        private val inner by lazy {
            // 8dp rounded up to whole pixels using system display metrics, computed once and
            // shared by all instances; at density 2.625 this is 21 px.
            ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)).toInt()
        }

        private val standardOuter by lazy {
            ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)).toInt()
        }

        private val fullWidthTypes = setOf(
            5,
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.getChildViewHolder(view)?.itemViewType?.let { viewType ->
            val outer = when(viewType) {
                in fullWidthTypes -> -standardOuter
                else -> 0
            }

            // Every row gets inner above and below, so two neighbours sit 2 × inner apart; a
            // type-5 row gets -standardOuter (-42 px at density 2.625) on each side, which widens
            // it, while other rows get 0.
            outRect.set(outer, inner, outer, inner)
        }
    }
}
