package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Takes the height its image needs at the measured width, so any aspect ratio is shown whole.
 * Without an image it measures as usual.
 */
open class AdaptiveImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val image = drawable ?: return
        if (image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            setMeasuredDimension(measuredWidth, measuredWidth * image.intrinsicHeight / image.intrinsicWidth)
        }
    }
}
