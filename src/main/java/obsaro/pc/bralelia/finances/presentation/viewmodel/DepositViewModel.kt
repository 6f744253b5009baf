/*
 * Drives a deposit screen by calling four use cases and turning their results into screen state
 * and one-shot commands. Every call runs on viewModelScope. deposit and verifyInAppPurchase show
 * the shared progress dialog before calling and hide it in onCompleted. convertCurrency instead
 * tracks its own disclaimerLoading flag inside SpecifyDepositState. Successful results become
 * Commands sent through fireCommand, and each state change is written to stateLiveData as a copy
 * of baseState.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.finances.data.request.InAppDepositRequest
import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.finances.domain.model.InAppDomainEntity
import obsaro.pc.bralelia.finances.domain.usecase.DepositApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.DepositDisclaimerApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.DepositInAppApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.VerifyDepositUseCase
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

/**
 * The extra state starts as a default SpecifyDepositState, so disclaimerLoading is already true
 * before convertCurrency is ever called.
 */
class DepositViewModel(
    private val depositInAppApiUseCase: DepositInAppApiUseCase,
    private val depositApiUseCase: DepositApiUseCase,
    private val depositDisclaimerApiUseCase: DepositDisclaimerApiUseCase,
    private val verifyDepositUseCase: VerifyDepositUseCase
) : BaseStateViewModel<DepositViewModel.SpecifyDepositState>(
    mExtraState = SpecifyDepositState()
) {

    fun deposit(
        amount: Int,
        providerId: String,
        currency: String,
        savePaymentInfo: Boolean
    ) {
        // The progress dialog is hidden only in onCompleted, and no onFailure handler is passed here.
        stateLiveData.value = baseState.copy(progressDialogVisible = true)
        // Param receives the arguments in the same order as this method's parameters. On success,
        // the response's message, isLink(), isFunction and extraParams map one-to-one onto the
        // NavigateToDepositWebView fields.
        depositApiUseCase(
            DepositApiUseCase.Param(
                amount,
                providerId,
                currency,
                savePaymentInfo
            ),
            onSuccess = { response: DepositResponse ->
                fireCommand(
                    Commands.NavigateToDepositWebView(
                        response.message,
                        response.isLink(),
                        response.isFunction,
                        response.extraParams
                    )
                )
            },
            onCompleted = {
                stateLiveData.value = baseState.copy(progressDialogVisible = false)
            },
            scope = viewModelScope
        )
    }

    fun convertCurrency(
        depositId: String,
        amount: Int,
        currency: String,
        productId: String?
    ) {
        // The cast relies on mExtraState holding the SpecifyDepositState given in the constructor.
        // copy keeps any earlier disclaimer and only raises the loading flag.
        stateLiveData.value = baseState.copy(
            mExtraState = (baseState.mExtraState as SpecifyDepositState).copy(
                disclaimerLoading = true
            )
        )
        // onFailure clears only disclaimerLoading, so a disclaimer from an earlier successful call
        // stays in state after a failed one. Each success replaces the disclaimer and clears
        // loading in a single copy.
        depositDisclaimerApiUseCase(
            DepositDisclaimerApiUseCase.Param(
                depositId,
                amount,
                currency,
                productId
            ),
            onSuccess = { disclaimer: String ->
                stateLiveData.value = baseState.copy(
                    mExtraState = (baseState.mExtraState as SpecifyDepositState).copy(
                        disclaimer = disclaimer,
                        disclaimerLoading = false
                    )
                )
            },
            onFailure = {
                stateLiveData.value = baseState.copy(
                    mExtraState = (baseState.mExtraState as SpecifyDepositState).copy(
                        disclaimerLoading = false
                    )
                )
            },
            scope = viewModelScope
        )
    }

    fun verifyInAppPurchase(
        inAppDepositData: InAppDepositRequest
    ) {
        // This uses the same progress dialog as deposit. If both calls overlap, whichever
        // completes first hides the dialog while the other is still running.
        stateLiveData.value = baseState.copy(progressDialogVisible = true)
        // As in deposit, no onFailure is passed, so a failure only reaches the screen as the
        // dialog hiding in onCompleted.
        depositInAppApiUseCase(
            DepositInAppApiUseCase.Param(inAppDepositData),
            onSuccess = { data: InAppDomainEntity ->
                data.productId?.let {
                    // A success whose productId is null fires no command, so the screen only sees
                    // the progress dialog hide.
                    fireCommand(Commands.VerificationSuccess(it))
                }
            },
            onCompleted = {
                stateLiveData.value = baseState.copy(progressDialogVisible = false)
            },
            scope = viewModelScope
        )
    }

    /**
     * Reports the completed add-funds event and starts
     * verification of the deposit.
     * */
    fun verifyPurchase() {
        // The analytics event is sent before verification starts and does not depend on its
        // outcome.
        fireServerEvent(Analytics.Event.AddFunds.Completed())
        verifyDepositUseCase(None, viewModelScope)
    }

    /**
     * Both commands are one-shot events built in this view model: NavigateToDepositWebView from
     * deposit and VerificationSuccess from verifyInAppPurchase.
     */
    sealed class Commands : BaseSingleEventCommands() {
        class NavigateToDepositWebView(
            val html: String,
            val isLink: Boolean,
            val isFunction: Boolean,
            val extraParams: String
        ) : Commands()

        /**
         * Takes the productId value from InAppDomainEntity unchanged, only after the null check in
         * verifyInAppPurchase.
         */
        class VerificationSuccess(val productIds: List<String>) : Commands()
    }

    /**
     * The defaults are an empty disclaimer with loading set to true, so the screen starts out
     * waiting for a disclaimer rather than showing a blank final one.
     */
    data class SpecifyDepositState(
        val disclaimer: String = String.empty(),
        val disclaimerLoading: Boolean = true
    )

}
