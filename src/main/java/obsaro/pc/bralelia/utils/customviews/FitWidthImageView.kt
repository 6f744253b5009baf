package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Scales its image to fill the view's width and aligns it to the top; whatever is taller than the
 * view is cut off at the bottom.
 */
open class FitWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val drawableWidth = drawable?.intrinsicWidth ?: 0
        if (drawableWidth > 0) {
            val scale = (r - l - paddingLeft - paddingRight).toFloat() / drawableWidth
            imageMatrix = Matrix().apply { setScale(scale, scale) }
        }
        return super.setFrame(l, t, r, b)
    }
}
