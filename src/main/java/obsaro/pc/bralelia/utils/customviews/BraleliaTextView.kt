package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import obsaro.pc.bralelia.R

/**
 * The app's text view. Its `decorations` attribute is a set of flags: underline (1) underlines the
 * text and strike (2) strikes it through.
 */
open class BraleliaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BraleliaTextView, defStyleAttr, 0)
        val decorations = typedArray.getInt(R.styleable.BraleliaTextView_decorations, 0)
        typedArray.recycle()
        if (decorations and UNDERLINE != 0) paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (decorations and STRIKE != 0) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    companion object {
        const val UNDERLINE = 1
        const val STRIKE = 2
    }
}
