/*
 * Drives a withdrawal screen for one provider. The picked amount lives in the extra state.
 * onWithdrawClicked checks it and asks the view to confirm, and withdraw sends the provider name
 * and stored amount through WithdrawUseCase. Results reach the view only as one-shot commands, and
 * the base loading flag brackets the request.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.finances.domain.usecase.WithdrawUseCase
import obsaro.pc.bralelia.network.Result

class WithdrawMoneyViewModel(
    var providerName: String,
    private val withdrawUseCase: WithdrawUseCase
) : BaseStateViewModel<WithdrawMoneyViewModel.WithdrawMoneyState>(
    WithdrawMoneyState()
) {

    fun onWithdrawClicked() {
        fireCommand(
            when (state.withdrawalAmountPicked) {
                // Zero is the default before any amount is set, so it is rejected with a snackbar.
                // Any other value opens the dialog with that amount, e.g. 50 gives
                // ShowWithdrawalConfirmationDialog(50).
                0 -> BaseSingleEventCommands.ShowSnackbar(R.string.withdrawal_amount_cant_be_zero)
                else -> WithdrawMoneyViewModelCommands.ShowWithdrawalConfirmationDialog(
                    state.withdrawalAmountPicked
                )
            }
        )
    }

    fun setWithdrawalAmountNeeded(amount: Int) {
        // Copies both state layers so the loading flag and other base fields stay unchanged and
        // only the amount is replaced.
        stateLiveData.value = baseState.copy(
            mExtraState = baseState.mExtraState.copy(withdrawalAmountPicked = amount)
        )
    }

    fun withdraw() {
        // Sent before the request starts, so it is recorded even when the withdrawal later fails.
        fireServerEvent(Analytics.Event.Withdraw.Completed())
        // Show the loader while the request runs
        stateLiveData.value = baseState.copy(true)
        Log.d("toktok:","WithdrawMoneyViewModel providerName = ${providerName}")
        // The amount is read from state at call time, so it is the last value set before
        // confirming. onCompleted hides the loader shown above.
        withdrawUseCase(
            WithdrawUseCase.Params(providerName, state.withdrawalAmountPicked),
            onSuccess = {
                fireCommand(WithdrawMoneyViewModelCommands.CompletedSuccessfully)
            },
            onFailure = { error ->
                if (error is Result.NetworkError) {
                    fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.internet_connection_problem))
                }
            },
            onCompleted = {
                stateLiveData.value = baseState.copy(false)
            },
            scope = viewModelScope
        )
    }

    data class WithdrawMoneyState(
        val withdrawalAmountPicked: Int = 0
    )

    sealed class WithdrawMoneyViewModelCommands : BaseSingleEventCommands() {
        class ShowWithdrawalConfirmationDialog(val withdrawalAmountPicked: Int) : WithdrawMoneyViewModelCommands()
        object CompletedSuccessfully : WithdrawMoneyViewModelCommands()
    }
}
