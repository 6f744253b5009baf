/*
 * Shows one step row with a title and a subtitle, taken from layout attributes or from string
 * resources. While isActive is true, the row's top and bottom padding come from dimension
 * resources. SequenceLayout's activate sets isActive on each of its rows.
 */
package obsaro.pc.bralelia.verification.presentation.view.sequencelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableRow
import androidx.annotation.StringRes
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.databinding.SequenceStepBinding

/**
 * One row of a SequenceLayout: a title and a subtitle. The active row gets extra padding.
 */
class SequenceStep @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TableRow(context, attrs) {

    private val binding = SequenceStepBinding.inflate(LayoutInflater.from(context), this)

    var isActive: Boolean = false
        set(value) {
            field = value
            val top = if (value) resources.getDimensionPixelSize(R.dimen.sequence_active_step_padding_top) else 0
            val bottom = if (value) resources.getDimensionPixelSize(R.dimen.sequence_active_step_padding_bottom) else 0
            // Left and right padding are kept, but top and bottom are overwritten, with 0 when the
            // row is inactive, so any vertical padding set in the layout is lost.
            setPadding(paddingLeft, top, paddingRight, bottom)
        }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SequenceStep)
        binding.title.text = attributes.getString(R.styleable.SequenceStep_title)
        binding.subtitle.text = attributes.getString(R.styleable.SequenceStep_subtitle)
        // Assigning through the setter here gives a step declared active its padding as soon as it
        // is built.
        isActive = attributes.getBoolean(R.styleable.SequenceStep_active, false)
        attributes.recycle()
    }

    fun setTitle(@StringRes title: Int) = binding.title.setText(title)

    fun setSubtitle(@StringRes subtitle: Int) = binding.subtitle.setText(subtitle)
}
