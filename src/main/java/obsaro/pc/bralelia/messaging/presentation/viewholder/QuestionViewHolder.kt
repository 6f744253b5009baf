/*
 * Binds a question row as a single line of text: the item's username, one space, then the text of
 * the string resource the item names.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import android.widget.TextView
import obsaro.pc.bralelia.databinding.QuestionViewHolderBinding
import obsaro.pc.bralelia.messaging.presentation.model.QuestionViewChat

class QuestionViewHolder(view: View) : ChatViewHolder<QuestionViewChat>(view) {

    private val binding = QuestionViewHolderBinding.bind(view)
    private val textTv: TextView = binding.textTv

    private fun bindText(text: String) {
        textTv.text = text
    }

    override fun bindView(position: Int, item: QuestionViewChat) {
        // The resource is resolved through the row's context on every bind, so it follows that
        // context's current configuration.
        bindText("${item.username} ${itemView.context.getString(item.stringRes)}")
    }
}
