/*
 * Drives a screen for choosing a number of minutes and starting a deposit paid by minutes. The
 * constructor arguments build both the options-loading params and the initial extra state, and
 * both go to the shared refreshable-list base class. deposit shows a progress dialog and runs the
 * deposit use case in viewModelScope. On success it emits a one-shot navigation command built from
 * the response, and on completion it hides the dialog. setMinutes only records the chosen value in
 * the extra state.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.finances.domain.model.MinutesBuyOptionsApiResult
import obsaro.pc.bralelia.finances.domain.usecase.DepositByMinutesApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetMinutesBuyOptionsUseCase

class SpecifyMinutesViewModel(
    providerName: String,
    expertID: String,
    actionType: String,
    getMinutesBuyOptionsUseCase: GetMinutesBuyOptionsUseCase,
    private val depositApiUseCase: DepositByMinutesApiUseCase
) : BaseRefreshListFragmentViewModel<SpecifyMinutesViewModel.SpecifyMinutesState,
        GetMinutesBuyOptionsUseCase.Param, MinutesBuyOptionsApiResult>(
    params = GetMinutesBuyOptionsUseCase.Param(providerName, expertID, actionType),
    mExtraState = SpecifyMinutesState(providerName, expertID, actionType),
    useCase = getMinutesBuyOptionsUseCase
) {
    /**
     * Screen-specific state nested inside the base state; minutes stays 0 until setMinutes is
     * called.
     */
    data class SpecifyMinutesState(
        val providerName: String = String.empty(),
        val expertId: String = String.empty(),
        val action: String = String.empty(),
        val minutes: Int = 0
    )

    fun deposit(minutes: Int, providerId: String, action: String, expertId: String) {
        /**
         * The dialog flag is set before the request starts so it is visible for the whole call; it
         * is cleared in onCompleted below.
         */
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            progressDialogVisible = true
        )
        /**
         * The navigation command mixes response fields with arguments: isLink comes from the
         * result's isLink() method, while expertId and action are echoed from this method's own
         * parameters.
         */
        depositApiUseCase.invoke(DepositByMinutesApiUseCase.Param(
            minutes, providerId, action, expertId
        ), scope = viewModelScope,
            onSuccess = {
                fireCommand(
                    Commands.NavigateToDepositWebView(
                        html = it.message, isLink = it.isLink(),
                        isFunction = it.isFunction, extraParams = it.extraParams,
                        disClaimer = it.disclaimer,
                        expertId = expertId, action = action
                    )
                )
            },
            onCompleted = {
                baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                    progressDialogVisible = false
                )
            }
        )
    }

    /**
     * This copies only minutes into the extra state and starts no request; deposit does not read
     * this value and takes its minutes as an argument.
     */
    fun setMinutes(minutes: Int) {
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            extraState = baseState.extraState.copy(minutes = minutes)
        )
    }

    /**
     * Single-event commands sent through fireCommand, so the view can navigate once per successful
     * deposit.
     */
    sealed class Commands : BaseSingleEventCommands() {
        class NavigateToDepositWebView(
            val html: String, val isLink: Boolean, val isFunction: Boolean,
            val extraParams: String,
            val disClaimer: String, val expertId: String,
            val action: String
        ) :
            Commands()
    }
}
