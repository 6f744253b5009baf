/*
 * Keeps the withdrawal limits and the user's wish to withdraw as fixed state built once from the
 * constructor arguments. It also reports an entered analytics event with the given source as soon
 * as the view model is created.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel

class WithdrawalSolutionsActivityViewModel(
    analyticsSource: String,
    minWithdrawalAmount: Float,
    maxWithdrawalAmount: Float,
    userWantsToWithdraw: Boolean
) : BaseStateViewModel<WithdrawalSolutionsActivityViewModel.State>(
    State(
        minWithdrawalAmount,
        maxWithdrawalAmount,
        userWantsToWithdraw
    )
) {

    init {
        fireServerEvent(Analytics.Event.Withdraw.Entered(analyticsSource))
    }

    data class State(
        val minWithdrawalAmount: Float,
        val maxWithdrawalAmount: Float,
        val userWantsToWithdraw: Boolean
    )
}
