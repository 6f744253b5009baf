package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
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

    /** A user's name, then the level badge when there is a level; verified adds a check mark after it. */
    fun setText(value: CharSequence, level: String?, verified: Boolean) {
        text = if (level.isNullOrEmpty()) value else TextUtils.concat(value, " ", context.getString(R.string.user_level, level))
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (verified) R.drawable.ic_check_circle else 0, 0)
    }

    companion object {
        const val UNDERLINE = 1
        const val STRIKE = 2
    }
}
