/*
 * Opens the payment methods screen from the plain deposit deep link. The activity supplies the
 * deposit layout and title and a view model with no state data, then starts a
 * PaymentMethodsFragment with empty arguments.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.PaymentMethodsFragment
import obsaro.pc.bralelia.finances.presentation.viewmodel.DepositActivityViewModel
import obsaro.pc.bralelia.network.None

@DeepLink("bralelia://activity/deposit")
class DepositActivity : BaseStateActivity<None, DepositActivityViewModel>(DepositActivityViewModel::class) {

    override fun getLayoutId(): Int = R.layout.activity_deposit_amount

    override fun titleRes(): Int {
        return R.string.deposit_and_promotions
    }

    /**
     * Supplies the inherited analyticsSource as the only dynamic parameter for
     * DepositActivityViewModel.
     */
    override fun getViewModelDynamicParams(): Array<String> {
        return arrayOf(analyticsSource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = PaymentMethodsFragment::class.java.newInstance().apply {
            // Empty arguments mean the fragment gets no expertId or actionType, unlike the
            // DepositV2Activity route.
            arguments = bundleOf()
        }
        Navigator.openFragment(this, fragment, true, false, bundle = savedInstanceState)
    }
}
