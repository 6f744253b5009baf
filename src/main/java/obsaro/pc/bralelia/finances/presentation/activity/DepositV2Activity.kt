/*
 * Shows the same deposit screen as DepositActivity, but is reached by a deep link that carries an
 * expert id and an action type. Both are read from the intent extras and forwarded to
 * PaymentMethodsFragment under the same keys.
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

@DeepLink("bralelia://activity/deposit/{expertId}/{actionType}")
class DepositV2Activity : BaseStateActivity<None, DepositActivityViewModel>(DepositActivityViewModel::class) {

    override fun getLayoutId(): Int = R.layout.activity_deposit_amount

    /**
     * These literal keys must equal the placeholder names in the deep link, because
     * DeepLinkDispatch delivers path parameters as extras named after them. An absent extra falls
     * back to an empty string, and the value is read only on first access.
     */
    private val expertId: String by lazy { (intent?.extras?.get("expertId") ?: "") as String }
    private val actionType: String by lazy { (intent?.extras?.get("actionType") ?: "") as String }

    override fun titleRes(): Int {
        return R.string.deposit_and_promotions
    }

    override fun getViewModelDynamicParams(): Array<String> {
        return arrayOf(analyticsSource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = PaymentMethodsFragment::class.java.newInstance().apply {
            arguments = bundleOf("expertId" to expertId, "actionType" to actionType)
        }
        Navigator.openFragment(this, fragment, true, false, bundle = savedInstanceState)
    }
}
