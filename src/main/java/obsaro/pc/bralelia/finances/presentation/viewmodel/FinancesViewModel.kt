/*
 * Holds the finances screen's withdrawal limits and turns a withdraw tap into a one-shot command.
 * The base list view model runs GetFinancesUseCase with no params. On success, the limits from the
 * result replace those in the extra state, which starts at 100 for both. onWithdrawClicked later
 * reads that state and fires either a navigation command carrying the range or an error dialog
 * command.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.finances.domain.model.GetFinancesResult
import obsaro.pc.bralelia.finances.domain.usecase.GetFinancesUseCase
import obsaro.pc.bralelia.network.None

class FinancesViewModel(
    getFinancesUseCase: GetFinancesUseCase
) : BaseRefreshListFragmentViewModel<FinancesViewModel.FinancesFragmentState, None, GetFinancesResult>(
    params = None,
    mExtraState = FinancesFragmentState(100f, 100f),
    useCase = getFinancesUseCase
) {
    data class FinancesFragmentState(
        val minWithdrawalAmount: Float,
        val maxWithdrawalAmount: Float
    )

    sealed class Commands : BaseSingleEventCommands() {
        class NavigateToWithdraw(val minWithdrawalAmount: Float, val maxWithdrawalAmount: Float) : Commands()
        /**
         * Chosen only when the minimum exceeds the maximum, so no amount fits the range; it
         * carries just the minimum.
         */
        class ShowMinWithdrawalErrorDialog(val minWithdrawalAmount: Float) : Commands()
    }

    override val dataFetchingPolicy: DataFetchingPolicy.OnResume
        get() = DataFetchingPolicy.OnResume

    override suspend fun onFetchDataSuccess(result: GetFinancesResult) {
        // The base handling runs first, and the copy below reads baseState afterwards, so what the
        // base wrote is kept and only extraState is replaced.
        super.onFetchDataSuccess(result)
        val currentExtraState = baseState.extraState as FinancesFragmentState

        // Each limit is read from extraData and given to thisOr with 100f as the other operand;
        // for example, minWithdrawal 20 and maxWithdrawal 500 store 20 and 500.
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            extraState = currentExtraState.copy(
                minWithdrawalAmount = result.extraData?.minWithdrawal thisOr 100f,
                maxWithdrawalAmount = result.extraData?.maxWithdrawal thisOr 100f
            )
        )
    }

    fun onWithdrawClicked(){
        // Taps during a fetch are dropped, so the check never uses limits that a pending result
        // may replace.
        if(isLoading) return
        viewModelScope.launch {
            val currentExtraState = extraState as FinancesFragmentState

            // Equal limits still navigate: min 50 and max 50 open the withdraw screen, while min
            // 150 and max 100 show the error.
            val command = if(currentExtraState.minWithdrawalAmount <= currentExtraState.maxWithdrawalAmount){
                // Go to withdrawal screen with the allowed range
                Commands.NavigateToWithdraw(
                    minWithdrawalAmount = currentExtraState.minWithdrawalAmount,
                    maxWithdrawalAmount = currentExtraState.maxWithdrawalAmount
                )
            }else{
                Commands.ShowMinWithdrawalErrorDialog(minWithdrawalAmount = currentExtraState.minWithdrawalAmount)
            }
            fireCommand(command)
        }
    }
}
