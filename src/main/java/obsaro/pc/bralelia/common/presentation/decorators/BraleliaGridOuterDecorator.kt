/*
 * Works like the inner grid decorator but scales the spacing by the holder's view type. View types
 * in doublePadding get three times the horizontal inset and twice the vertical gaps. Type 55 gets
 * no vertical gap. Type 63 skips the computed values and gets one-pixel offsets instead. Items in
 * the first row get a larger top gap of four times four.
 */
package obsaro.pc.bralelia.common.presentation.decorators

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import obsaro.pc.bralelia.base.presentation.adapter.BraleliaAdapter
import obsaro.pc.bralelia.common.presentation.extensions.isRtl

class BraleliaGridOuterDecorator : RecyclerView.ItemDecoration() {

    /**
     * View types whose spacing is scaled: tripled horizontally and doubled vertically.
     */
    private val doublePadding = arrayOf(69, 89)
    private val four by lazy {
        ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            )
        ).toInt()
    }

    private val twelve by lazy {
        ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            )
        ).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Fall back to the old position while the item is being removed or moved
        var position: Int? = parent.getChildViewHolder(view)?.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildViewHolder(view)?.oldPosition
            if (position == RecyclerView.NO_POSITION)
                return
        }
        // This is null when there is no holder; contains and the type comparisons below then match
        // no listed type.
        val viewType = parent.getChildViewHolder(view)?.itemViewType
        val isRtl = parent.context.isRtl()
        val adapter = (parent.adapter as BraleliaAdapter)
        val viewItem = adapter.getItem(position) ?: return

        val viewWindow = if (doublePadding.contains(viewType)) 3 else 1
        // With four = 11, a doublePadding type gets 33 and any other type gets 11. A full-width
        // item gets -twelve whatever its type.
        val tmpFour = if (viewItem.fullWidth) -twelve else four * viewWindow
        var l: Int
        var r: Int
        if (!isRtl) {
            l = tmpFour
            r = 0
        } else {
            r = tmpFour
            l = 0
        }
        // Mirror the offset so both sides get the same value
        if (!isRtl) r = l else l = r

        val isInFirstRow = adapter.isInFirstRow(position)
        val t: Int
        val b: Int
        // Type 55 is handled like a full-height item and gets no top or bottom gap.
        if (!viewItem.fullHeight &&
            viewType != 55
        ) {
            val viewWindow1 = if (doublePadding.contains(viewType)) 2 else 1
            // First-row items get four * 4 above (44 px at density 2.625) whatever their type.
            // Later rows get four, or 2 * four for doublePadding types.
            t = if (!isInFirstRow) four * viewWindow1 else four * 4
            // This is the same membership test written the other way round, so the bottom gap is
            // four or 2 * four.
            val viewWindow2 = if (!doublePadding.contains(viewType)) 1 else 2
            b = four * viewWindow2
        } else {
            t = 0
            b = 0
        }

        // View type 63 only gets a 1px offset at the top and on the end side
        if (viewType == 63) {
            // This replaces l, t, r and b from above, so fullWidth and fullHeight have no effect
            // on type 63.
            outRect.set(if (isRtl) 1 else 0, 1, if (isRtl) 0 else 1, 0)
        } else
            outRect.set(l, t, r, b)
    }
}
