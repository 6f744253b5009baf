/*
 * Finances list screen that turns item button events and view model commands into navigation and
 * dialogs. ItemAction events arrive through the EventBus subscriber. Bank details, coin conversion
 * and deposit open their screens at once. Cashout is handed to the view model instead, and the
 * withdraw navigation (with its limits) and the minimum-amount error dialog arrive as commands in
 * onNewCommand. Pagination is off for this list.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import org.greenrobot.eventbus.Subscribe

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.viewmodel.FinancesViewModel

class FinancesFragment :
    BaseRefreshListFragment<FinancesViewModel.FinancesFragmentState, FinancesViewModel>(FinancesViewModel::class) {

    override fun titleRes(): Int {
        return R.string.finances_fragment
    }

    override fun addRecyclerViewBottomPadding(): Int {
        return 48
    }

    override fun supportPagination(): Boolean {
        return false
    }

    private fun showMinWithdrawalErrorDialog(minWithdrawalAmount: Float) {
        // The safe call on activity means nothing is shown once the fragment is detached; the
        // amount is put into the message template by formatCurrency.
        activity?.showAlert(
            getString(R.string.min_withdrawal_amount_dialog_message)
                .formatCurrency(minWithdrawalAmount)
        )
    }

    private fun startConvertCoinsActivity() {
        Navigator.openConvertCoinsActivity(activity, "convertBraleliaCoins")
    }

    private fun startWithdrawActivity(
        userWantToWithdraw: Boolean,
        minWithdrawalAmount: Float,
        maxWithdrawalAmount: Float,
    ) {
        // userWantToWithdraw separates a real withdrawal request from the bank-details path, which
        // passes false.
        Navigator.openWithdrawActivity(
            activity,
            userWantToWithdraw,
            minWithdrawalAmount,
            maxWithdrawalAmount,
            "finances"
        )
    }

    /**
     * EventBus calls this for posted ItemAction events; subtypes not listed fall into the empty
     * else branch and are ignored.
     */
    @Subscribe
    fun onButtonAction(it: ItemAction) {
        when (it) {
            is ItemAction.Cashout -> {
                // No navigation here; the outcome comes back as a command handled in onNewCommand.
                mViewModel.onWithdrawClicked()
            }
            is ItemAction.BankDetails -> {
                // Both limits are fixed at 100f here rather than taken from the view model.
                startWithdrawActivity(
                    false, minWithdrawalAmount = 100f, maxWithdrawalAmount = 100f
                )
            }
            is ItemAction.ConvertBraleliaCoins -> {
                startConvertCoinsActivity()
            }
            is ItemAction.AddFunds -> {
                Navigator.openDeposit(activity, "finances")
            }
            else -> {}
        }
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        // Base handling runs first; command types not matched below pass through the when with no
        // effect.
        super.onNewCommand(it)

        when (it) {
            is FinancesViewModel.Commands.NavigateToWithdraw -> {
                // The limits carried by the command are passed through unchanged, unlike the fixed
                // values on the bank-details path.
                startWithdrawActivity(
                    true, it.minWithdrawalAmount, it.maxWithdrawalAmount
                )
            }
            is FinancesViewModel.Commands.ShowMinWithdrawalErrorDialog -> {
                showMinWithdrawalErrorDialog(it.minWithdrawalAmount)
            }
        }
    }
}
