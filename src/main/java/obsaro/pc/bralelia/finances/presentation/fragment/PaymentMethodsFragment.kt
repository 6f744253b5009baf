package obsaro.pc.bralelia.finances.presentation.fragment

import androidx.core.os.bundleOf
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.viewmodel.PaymentMethodsViewModel

/**
 * Lists the deposit methods for an optional expert and action ("expertId", "actionType" arguments);
 * a click opens the minutes screen for methods the server bound to an expert (expertID) and the
 * amount screen for the others.
 */
class PaymentMethodsFragment :
    BaseRefreshListFragment<PaymentMethodsViewModel.PaymentMethodsState, PaymentMethodsViewModel>(PaymentMethodsViewModel::class) {

    override fun supportPagination() = false

    override fun titleRes(): Int = R.string.payment_methods

    override fun getViewModelDynamicParams(): Array<out Any?> =
        arrayOf(arguments?.getString("expertId").orEmpty(), arguments?.getString("actionType").orEmpty())

    @Subscribe
    fun onDepositPaymentMethodClicked(depositPaymentMethodClicked: ItemAction.DepositPaymentMethodClicked) {
        mViewModel.onDepositPaymentMethodClicked()
        val paymentMethod = depositPaymentMethodClicked.paymentMethodUiEntity
        val fragment = if (paymentMethod.expertID.isNotEmpty()) SpecifyMinutesFragment() else SpecifyDepositFragment()
        fragment.arguments = bundleOf(
            "paymentMethod" to paymentMethod,
            "expertId" to mViewModel.extraState.expertId,
            "actionType" to mViewModel.extraState.actionType
        )
        Navigator.openFragment(activity, fragment, true, true, null)
    }
}
