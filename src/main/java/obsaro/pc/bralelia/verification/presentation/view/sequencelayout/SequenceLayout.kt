package obsaro.pc.bralelia.verification.presentation.view.sequencelayout

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.databinding.SequenceDotBinding
import obsaro.pc.bralelia.databinding.SequenceLayoutBinding

/**
 * A vertical list of SequenceSteps with a dot per step on a progress line that reaches the active
 * step. Steps declared inside it in a layout go into its steps table.
 */
class SequenceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = SequenceLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SequenceLayout)
        binding.progressBarBackground.setBackgroundColor(attributes.getColor(R.styleable.SequenceLayout_progressBackgroundColor, 0))
        binding.progressBarForeground.setBackgroundColor(attributes.getColor(R.styleable.SequenceLayout_progressForegroundColor, 0))
        attributes.recycle()
    }

    val steps: List<SequenceStep>
        get() = (0 until binding.stepsWrapper.childCount).map { binding.stepsWrapper.getChildAt(it) }.filterIsInstance<SequenceStep>()

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is SequenceStep) binding.stepsWrapper.addView(child) else super.addView(child, index, params)
    }

    /**
     * Puts a dot beside each step, the ones up to the active step activated, and lets the progress
     * line run down to the active step's dot.
     */
    internal fun drawProgress(activeIndex: Int) {
        binding.dotsWrapper.removeAllViews()
        val offset = binding.stepsWrapper.top - binding.dotsWrapper.top
        steps.forEachIndexed { i, step ->
            val dot = SequenceDotBinding.inflate(LayoutInflater.from(context), binding.dotsWrapper, true).dotView
            dot.isActivated = i <= activeIndex
            dot.translationY = (offset + step.top + step.height / 2).toFloat() - (dot.drawable?.intrinsicHeight ?: 0) / 2f
        }
        steps.getOrNull(activeIndex)?.let { step ->
            binding.progressBarForeground.layoutParams = binding.progressBarForeground.layoutParams.apply {
                height = binding.stepsWrapper.top + step.top + step.height / 2 - binding.progressBarForeground.top
            }
        }
    }
}

/**
 * Makes the step at index the active one; the progress is drawn once the steps are laid out.
 */
fun SequenceLayout.activate(index: Int) {
    steps.forEachIndexed { i, step -> step.isActive = i == index }
    post { drawProgress(index) }
}

/**
 * dp to pixels with the system display density.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
