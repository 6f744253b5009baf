/*
 * Holder that shows a disclaimer from a string resource, finding its text view through generated
 * view binding.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import obsaro.pc.bralelia.databinding.DisclaimerViewHolderBinding
import obsaro.pc.bralelia.messaging.presentation.model.DisclaimerViewChat

class DisclaimerViewHolder(view: View) : ChatViewHolder<DisclaimerViewChat>(view) {

    private val binding = DisclaimerViewHolderBinding.bind(view)
    private val disclaimerTv: TextView = binding.disclaimerTv

    private fun bindText(@StringRes text: Int) {
        // The Int overload resolves the resource id to its string.
        disclaimerTv.setText(text)
    }

    /**
     * Replaces the base bind without calling super, so no sending status is shown.
     */
    override fun bindView(position: Int, item: DisclaimerViewChat) = bindText(item.msgRes)

}
