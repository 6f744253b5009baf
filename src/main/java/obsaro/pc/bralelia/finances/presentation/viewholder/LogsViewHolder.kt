/*
 * Renders one transaction log row from a TransactionUiEntity. The type string picks the icon and
 * the date format. The status string picks the tint and the sign shown. The duration shows as a
 * time label only when it is positive.
 */
package obsaro.pc.bralelia.finances.presentation.viewholder

import android.view.View

import androidx.core.content.ContextCompat

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.imageResourceTinted
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.LogViewHolderBinding
import obsaro.pc.bralelia.finances.presentation.model.TransactionUiEntity
import obsaro.pc.bralelia.utils.helpers.DateHelper

class LogsViewHolder(view: View) : BaseViewHolder<TransactionUiEntity>(view) {

    private val binding: LogViewHolderBinding = LogViewHolderBinding.bind(view)

    companion object {

        // These constants are matched exactly against the entity's type. Other literal types are
        // handled inline in bindIcon.
        const val COINS : String = "coins"

        const val MESSAGE : String = "message"
        const val BONUS_CALLING : String = "bonus/calling"
        const val REFUND_MESSAGE : String = "refund/message"
        const val FIBLERCOINS_CASHOUT : String = "coins/cashout"
        const val DEPOSIT : String = "deposit"
        const val WITHDRAW : String = "withdraw"
        const val BROADCAST : String = "broadcast"
        const val BROADCAST_PURCHASE : String = "broadcast-purchase"
        const val ADMIN_ACTION : String = "adminAction"
    }

    /**
     * Each field is bound from the item. Only the icon needs two inputs: status for the tint and
     * type for the drawable.
     */
    override fun bindView(item : TransactionUiEntity) {

        bindDate(item.type, item.date)
        bindAmount(item.amount)
        bindDuration(item.duration)
        bindIcon(item.status, item.type)
        bindSign(item.status)
        bindDescription(item.description)
    }

    private fun bindAmount(amount: Double) {
        // The amount is formatted into a currency template, so its sign comes from bindSign and
        // not from this text.
        binding.amountTv.text = itemView.context.getString(R.string.dollar_sign_point_two).formatCurrency(amount)
    }

    private fun bindDate(type : String, date: Long) {
        // getInstance() creates the shared formatters, so it runs before they are read.
        val dateHelper = DateHelper.getInstance()
        // Broadcast entries show the date alone. Every other type uses the formatter that includes
        // the time.
        val dateFormat = if (type == BROADCAST)
            DateHelper.longDateFormatterWithoutTime
        else
            DateHelper.longDateFormatterSplittedWithTime

        val dateString = dateHelper.convertTime(date, dateFormat)
        binding.dateTv.text = dateString
    }

    private fun bindDescription(description: String) {
        binding.descriptionTv.text = description
    }

    private fun bindDuration(duration: Double) {
        // The duration is taken as seconds. It is truncated before being scaled to milliseconds,
        // so 90.7 becomes 90 and then 90000 ms. Zero or negative values hide the label.
        if (duration > 0) {
            binding.timeConsumedTv.show()
            binding.timeConsumedTv.text =
                DateHelper.getInstance().getDurationFromMilliseconds(duration.toLong() * 1000)
        } else {
            binding.timeConsumedTv.hide()
        }
    }

    private fun bindIcon(status: String, type: String) {
        // Tint rule: "out" is red, "in" is green, and any other status, such as "none", is white.
        val color = when {
            status == "out" -> R.color.red
            status == "in" -> R.color.green
            else -> R.color.white
        }

        // Several types share an icon: broadcast and broadcast-purchase, adminAction and deposit,
        // and the three message-like types. Any unlisted type falls back to the money icon.
        val icon = when (type) {
            BROADCAST -> R.drawable.ic_live_show_24dp
            BROADCAST_PURCHASE->R.drawable.ic_live_show_24dp
            ADMIN_ACTION -> R.drawable.ic_credit_card_24dp
            DEPOSIT -> R.drawable.ic_credit_card_24dp
            "plain/text"->R.drawable.ic_chat_24dp
            REFUND_MESSAGE->R.drawable.ic_chat_24dp
            MESSAGE -> R.drawable.ic_chat_24dp
            "video/call" -> R.drawable.ic_video_cam
            "voice/call" -> R.drawable.ic_voice_24dp
            FIBLERCOINS_CASHOUT -> R.drawable.ic_coins
            COINS -> R.drawable.ic_hand
            BONUS_CALLING -> R.drawable.ic_card_giftcard_24dp
            WITHDRAW -> R.drawable.ic_withdraw_wire_24dp
            else -> R.drawable.ic_money_24dp
        }

        binding.typeIv.imageResourceTinted(icon, color)

    }

    private fun bindSign(status: String) {
        // Only "none" hides the sign. Every status other than "in" shows a red minus. For example,
        // a status of "pending" shows a red minus while its icon is tinted white.
        if (status != "none") {
            binding.signTv.show()
            val isInType = status == "in"
            val color = if (isInType) R.color.green else R.color.red
            val sign = if (isInType) R.string.plus else R.string.minus
            binding.signTv.setTextColor(ContextCompat.getColor(itemView.context, color))
            binding.signTv.text = itemView.context.getString(sign)
        } else {
            binding.signTv.hide()
        }
    }

}
