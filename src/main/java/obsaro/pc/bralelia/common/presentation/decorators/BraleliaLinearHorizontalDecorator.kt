/*
 * Gives each item of a horizontal list equal left and right offsets and no vertical offset.
 * Full-width items and view types in matchScreenWidth get -3 * four, which pulls them outward. All
 * other items get four. Positions are resolved with the same oldPosition fallback as the grid
 * decorators.
 */
package obsaro.pc.bralelia.common.presentation.decorators

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import obsaro.pc.bralelia.base.presentation.adapter.BraleliaAdapter

class BraleliaLinearHorizontalDecorator : RecyclerView.ItemDecoration() {

    /**
     * View types that get the negative inset even when the item is not flagged fullWidth.
     */
    private val matchScreenWidth = arrayOf(65, 64, 63, 87)

    /**
     * Four dp in pixels, rounded up and computed lazily, for example 11 px at density 2.625.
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

        // From here on, view holds the holder's view type and no longer the View parameter.
        val view = parent.getChildViewHolder(view)?.itemViewType
        val adapter = parent.adapter as BraleliaAdapter
        val viewItem = adapter.getItem(position)

        // If either the view type or the item is missing, outRect is not written.
        if (view != null && viewItem != null) {
            // With four = 11, listed or full-width items get -33 px on both sides and others get
            // 11 px. Both sides use the same value, so layout direction does not change the
            // result.
            val tmpFour = if (viewItem.fullWidth || view in matchScreenWidth) -four * 3 else four
            outRect.set(tmpFour, 0, tmpFour, 0)
        }
    }
}
