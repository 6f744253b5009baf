/*
 * Binds a text chat row: after the base bind, the message goes into messageTv and the date string
 * into dateTv, both shown exactly as given.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import android.widget.TextView
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.messaging.presentation.model.TextMessageViewChat

class TextMessageViewHolder(view: View) : ChatViewHolder<TextMessageViewChat>(view) {

    private val textTv: TextView = view.findViewById(R.id.messageTv)
    private val dateTv: TextView = view.findViewById(R.id.dateTv)

    /**
     * The base bind runs first, so the message and date set below are applied after whatever it
     * does to the row.
     */
    override fun bindView(position: Int, item: TextMessageViewChat) {
        super.bindView(position, item)
        bindText(item.message)
        bindDate(item.date)
    }

    private fun bindDate(date: String) {
        dateTv.text = date
    }

    private fun bindText(text: String) {
        textTv.text = text
    }
}
