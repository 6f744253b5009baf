/*
 * Spaces grid cells by column, taken as adapter position modulo spanSize, and mirrors the
 * outer-column sides in right-to-left layouts; padding and direction are read lazily once and
 * reused.
 */
package obsaro.pc.bralelia.certificates.activities

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.common.presentation.extensions.isRtl
import kotlin.math.ceil

class GalleryGridDecorator(val context: Context, val spanSize: Int) : RecyclerView.ItemDecoration() {

    private val isRtl: Boolean by lazy { context.isRtl() }

    /**
     * Half a dip rounded up to whole pixels, e.g. ceil(1.5) = 2 px at density 3.
     */
    private val padding: Int by lazy {
        ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.resources.displayMetrics)).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Fall back to the old position while the item is being removed or moved
        val adapterPos = parent.getChildViewHolder(view)?.adapterPosition?.takeIf { it != -1 }
            ?: parent.getChildViewHolder(view)?.oldPosition?.takeIf { it != -1 }

        // With neither position known, the offsets stay as super left them.
        adapterPos?.let {
            // With spanSize 3, padding 2 px and LTR: column 0 gets right 4, column 1 gets left and
            // right 2, column 2 gets left 4, giving 6 px gaps. With spanSize 1, every item takes
            // the first branch.
            when (adapterPos % spanSize) {
                0 -> {
                    if (isRtl) {
                        outRect.left = padding * 2
                    } else {
                        outRect.right = padding * 2
                    }
                }
                spanSize -1 -> {
                    if (isRtl) {
                        outRect.right = padding * 2
                    } else {
                        outRect.left = padding * 2
                    }
                }
                else -> {
                    outRect.left = padding
                    outRect.right = padding
                }
            }
            outRect.bottom = padding * 3
        }

    }

}
