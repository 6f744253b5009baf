/*
 * Loads payment methods for one expert and action type through the base refreshable list view
 * model. The same expertId and actionType feed both the use case params and the extra state, so
 * the screen can read them back from state. A tap on the deposit method sends a server event.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodsApiResult
import obsaro.pc.bralelia.finances.domain.usecase.GetPaymentMethodsApiCase

class PaymentMethodsViewModel(
    expertId: String,
    actionType: String,
    getPaymentMethodsApiCase: GetPaymentMethodsApiCase
) : BaseRefreshListFragmentViewModel<PaymentMethodsViewModel.PaymentMethodsState, GetPaymentMethodsApiCase.GetPaymentMethodsParams, PaymentMethodsApiResult>(
    params = GetPaymentMethodsApiCase.GetPaymentMethodsParams(
        expertid = expertId,
        actionType = actionType
    ),
    mExtraState = PaymentMethodsState(
        expertId = expertId,
        actionType = actionType
    ),
    useCase = getPaymentMethodsApiCase
) {

    data class PaymentMethodsState(
        val expertId: String,
        val actionType: String
    )

    /**
     * No state change or command happens here; the tap only sends the AddFunds Pressed event.
     */
    fun onDepositPaymentMethodClicked() {
        fireServerEvent(Analytics.Event.AddFunds.Pressed())
    }
}
