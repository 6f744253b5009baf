/*
 * Shows the withdrawal solutions as a refreshable list without pagination and hides the approve
 * menu item. When an EventBus click event arrives, it fires an analytics event. It then replaces
 * itself with WithdrawMoneyFragment, passing on the clicked provider name and the minimum and
 * maximum withdrawal amounts it received in its own arguments.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.core.os.bundleOf
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawalSolutionsViewModel
import obsaro.pc.bralelia.network.None

class WithdrawalSolutionsFragment :
    BaseRefreshListFragment<None, WithdrawalSolutionsViewModel>(WithdrawalSolutionsViewModel::class) {
    override fun supportPagination() = false

    override fun titleRes() = R.string.withdarawal_solutions_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onPrepareOptionsMenu below would not be invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call skips hiding when the menu holds no approve item.
        menu.findItem(R.id.approve)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    @Subscribe
    fun onWithdrawalSolutionClicked(withdrawalSolutionClicked: ItemAction.WithdrawalSolutionClicked) {
        mViewModel.fireServerEvent(Analytics.Event.Withdraw.Selected())
        // Both amounts fall back to 100f when arguments is null or lacks the key.
        val minWithdrawalAmount = arguments?.getFloat("EXTRA_MIN_WITHDRAWAL_AMOUNT", 100f) thisOr 100f
        val maxWithdrawalAmount = arguments?.getFloat("EXTRA_MAX_WITHDRAWAL_AMOUNT", 100f) thisOr 100f
        Log.d("toktok:", "providerName: ${withdrawalSolutionClicked.providerName}")
        // The fragment is replaced and not added to the back stack, so back navigation does not
        // return to this list.
        Navigator.openFragment(
            activity,
            WithdrawMoneyFragment().apply {
                arguments = bundleOf(
                    "EXTRA_PROVIDER_NAME" to withdrawalSolutionClicked.providerName,
                    "EXTRA_MIN_WITHDRAWAL_AMOUNT" to minWithdrawalAmount,
                    "EXTRA_MAX_WITHDRAWAL_AMOUNT" to maxWithdrawalAmount
                )
            },
            replace = true,
            addToBackStack = false,
            bundle = null
        )
    }
}
