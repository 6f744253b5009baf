/*
 * Holder that shows a date header's text.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import android.widget.TextView
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.messaging.presentation.model.DateViewChat

class DateViewHolder(view: View) : ChatViewHolder<DateViewChat>(view) {

    private val dateTv: TextView = view.findViewById(R.id.dateTv)

    private fun bindDate(date: String) {
        dateTv.text = date
    }

    /**
     * Does not call super, so sending status is never bound for date rows.
     */
    override fun bindView(position: Int, item: DateViewChat) {
        bindDate(item.date)
    }

}
