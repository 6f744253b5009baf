/*
 * Computes spacing around each item of a grid RecyclerView whose adapter must be a
 * BraleliaAdapter, or the cast throws ClassCastException. It first finds the item's position,
 * falling back to oldPosition. It then asks the adapter for the item and for whether that position
 * is in the first row. The horizontal inset comes from the item's fullWidth flag and is the same
 * on both sides. The vertical gaps come from fullHeight and the first-row check.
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

class BraleliaGridInnerDecorator : RecyclerView.ItemDecoration() {

    /**
     * Four dp converted to pixels with the system display metrics, rounded up and computed on
     * first use; at density 2.625 this is ceil(10.5) = 11 px.
     */
    private val four by lazy {
        ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            )
        ).toInt()
    }

    /**
     * Twelve dp in pixels the same way, ceil(31.5) = 32 px at density 2.625; it is only used
     * negated.
     */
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
        parent.getChildViewHolder(view)?.itemViewType
        val isRtl = parent.context.isRtl()
        val adapter = (parent.adapter as BraleliaAdapter)
        // If the adapter returns no item, the method returns without writing outRect.
        val viewType = adapter.getItem(position)?: return
        val isInFirstRow = adapter.isInFirstRow(position)

        // A negative inset pulls a full-width item outward past its cell; other items get a
        // positive gap.
        val tmpFour = if (viewType.fullWidth) -twelve else four
        var l: Int
        var r: Int
        // Whichever branch runs, the mirroring below leaves l and r both equal to tmpFour, for
        // example 11 and 11, or -32 and -32.
        if (!isRtl) {
            l = tmpFour
            r = 0
        } else {
            r = tmpFour
            l = 0
        }
        // Mirror the offset so both sides get the same value
        if (!isRtl) r = l else l = r
        val t: Int
        val b: Int
        // Full-height items get no vertical gap. Other items get four below and four above, except
        // in the first row, where the top stays flush.
        if (!viewType.fullHeight) {
            t = if (!isInFirstRow) four else 0
            b = four
        } else {
            t = 0
            b = 0
        }

        outRect.set(l, t, r, b)
    }
}
