package obsaro.pc.bralelia.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import obsaro.pc.bralelia.databinding.YesNoSelectorBinding

/**
 * Two buttons for a yes/no answer: the left (first) one means yes, the right one no. The chosen
 * button is shown selected; a tap also reports the answer to the toggle listener.
 */
class YesNoSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = YesNoSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    private var onToggleChange: ((Boolean) -> Unit)? = null

    init {
        binding.leftButton.setOnClickListener(YesNoSelectorClickListener(this, 0))
        binding.rightButton.setOnClickListener(YesNoSelectorClickListener(this, 1))
    }

    fun setAnswer(answer: Boolean) {
        binding.leftButton.isSelected = answer
        binding.rightButton.isSelected = !answer
    }

    fun setOnToggleChange(listener: (Boolean) -> Unit) {
        onToggleChange = listener
    }

    private fun choose(answer: Boolean) {
        setAnswer(answer)
        onToggleChange?.invoke(answer)
    }

    companion object {
        @JvmStatic
        fun onFirstOptionClick(selector: YesNoSelector, view: View) = selector.choose(true)

        @JvmStatic
        fun onSecondOptionClick(selector: YesNoSelector, view: View) = selector.choose(false)
    }
}
