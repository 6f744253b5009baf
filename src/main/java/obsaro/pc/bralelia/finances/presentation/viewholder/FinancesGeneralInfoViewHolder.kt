/*
 * Renders the finances summary card and turns taps on its rows into EventBus actions. bindView
 * fills every field and does a full bind. bindViewPayloads reruns only the helpers named by change
 * keys. bindChildWithListener wires the row clicks. The add-funds permission from
 * SharedPrefsHelper is read both when binding, to grey the row, and again on each tap.
 */
package obsaro.pc.bralelia.finances.presentation.viewholder

import android.view.View

import androidx.core.content.ContextCompat

import org.greenrobot.eventbus.EventBus

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.databinding.FinancesGeneralInfoViewholderBinding
import obsaro.pc.bralelia.finances.presentation.model.FinancesGeneralInfoEntity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class FinancesGeneralInfoViewHolder(val parent: View) : BaseViewHolder<FinancesGeneralInfoEntity>
    (parent) {

    /**
     * The binding is created once per holder and reused across every rebind of recycled items.
     */
    private val binding: FinancesGeneralInfoViewholderBinding =
        FinancesGeneralInfoViewholderBinding.bind(parent)

    /**
     * A full bind runs every field helper in turn, then applies the permission styling and the
     * static labels.
     */
    override fun bindView(item: FinancesGeneralInfoEntity) {
        bindTitle(item.title)
        bindBalance(item.balance)
        bindCashable(item.cashable)
        bindNonCashable(item.nonCashable)
        bindPendingCredits(item.creditsPending)
        bindBraleliaCoins(item.availableBraleliaCoins)

        // The two add-funds texts are only ever set to grey here. Nothing in this method sets them
        // back to another colour.
        if (!SharedPrefsHelper.getInstance().canAddFunds) {
            val grey = ContextCompat.getColor(parent.context, R.color.lighter_gray)
            binding.addFundsTv.setTextColor(grey)
            binding.addFundsSubtitleTv.setTextColor(grey)
        }

        // The action labels come from string resources on every full bind. Payload binds leave
        // them untouched.
        binding.cashoutTv.text = binding.cashoutTv.context.getText(R.string.withdraw)
        binding.addFundsTv.text = binding.addFundsTv.context.getText(R.string.add_credits)
        binding.bankDetailsTv.text = binding.bankDetailsTv.context.getText(R.string.bank_details)
    }

    private fun bindBalance(balance: Float) {
        // The amount is placed into the localized balance template by formatCurrency.
        binding.balanceTv.text = parent.context.getString(R.string.balance).formatCurrency(balance)
    }

    private fun bindCashable(cashable: Float) {
        binding.cashableTv.text = parent.context.getString(R.string.cashable_balance_value)
            .formatCurrency(cashable)
        // After a one-second delay, the cashout subtitle's selected state is set. This is posted
        // from the cashable binder, so it also runs on a CASHABLE_CHANGED payload bind.
        binding.cashoutSubtitleTv.postDelayed({ binding.cashoutSubtitleTv.isSelected = true }, 1000)
    }

    private fun bindNonCashable(nonCashable: Float) {
        binding.nonCashableTv.text = parent.context.getString(R.string.non_cashable_balance_value)
            .formatCurrency(nonCashable)
    }

    private fun bindPendingCredits(creditsPending: Float) {
        binding.pendingTv.text =
            parent.context.getString(R.string.pending_balance).formatCurrency(creditsPending)
    }

    private fun bindTitle(title: String) {
        binding.titleTv.text = title
    }

    private fun bindBraleliaCoins(braleliaCoins: Float) {
        // The coin count goes into the resource template through String.format with the Float
        // value, using the default locale.
        binding.braleliaCoinsTv.text =
            String.format(parent.context.getString(R.string.bralelia_coins), braleliaCoins)
    }

    /**
     * Each key in diffSet refreshes one field. Keys that match none of the cases are ignored, so
     * an empty set changes nothing.
     */
    override fun bindViewPayloads(item: FinancesGeneralInfoEntity, diffSet: Set<String>) {
        diffSet.forEach {
            when (it) {
                "TITLE_CHANGED" -> bindTitle(item.title)
                "BALANCE_CHANGED" -> bindBalance(item.balance)
                "CASHABLE_CHANGED" -> bindCashable(item.cashable)
                "NON_CHASHABLE_CHANGED" -> bindNonCashable(item.nonCashable)
                "PENDING_CREDITS_CHANGED" -> bindPendingCredits(item.creditsPending)
                "AVAILABLE_BRALELIA_COINS_CHANGED" -> bindBraleliaCoins(item.availableBraleliaCoins)
            }
        }
    }

    /**
     * Each row posts its own ItemAction to the default EventBus for a subscriber to handle. The
     * add-funds tap checks the permission at click time, so it posts nothing while funds cannot be
     * added.
     */
    override fun bindChildWithListener(item: FinancesGeneralInfoEntity) {
        binding.addFundsRow.setOnClickListener {
            if (SharedPrefsHelper.getInstance().canAddFunds) {
                EventBus.getDefault().post(ItemAction.AddFunds)
            }
        }
        binding.bankDetailsRow.setOnClickListener { EventBus.getDefault().post(ItemAction.BankDetails) }
        binding.convertCoinsRow.setOnClickListener { EventBus.getDefault().post(ItemAction.ConvertBraleliaCoins) }
        binding.cashoutRow.setOnClickListener { EventBus.getDefault().post(ItemAction.Cashout) }
    }

}
