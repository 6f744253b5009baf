/*
 * Opens the withdrawal flow by resolving the minimum amount, the maximum amount and a
 * want-to-withdraw flag from intent extras. These values and analyticsSource are given to the view
 * model as dynamic parameters. The BankDetailsFragment then receives its arguments from the view
 * model's state rather than directly from the extras. The activity also adds the bank-details
 * items to the options menu.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.os.Bundle
import android.view.Menu
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.BankDetailsFragment
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawalSolutionsActivityViewModel

class WithdrawalSolutionsActivity :
    BaseStateActivity<WithdrawalSolutionsActivityViewModel.State, WithdrawalSolutionsActivityViewModel>(
        WithdrawalSolutionsActivityViewModel::class
    ) {

    /**
     * Resolved lazily on first access. A missing extra gives DEFAULT_MIN_WITHDRAWAL, and a present
     * extra must already be a Float for the cast to hold.
     */
    private val minWithdrawalAmount: Float by lazy {
        (intent?.extras?.get(EXTRA_MIN_WITHDRAWAL_AMOUNT) ?: DEFAULT_MIN_WITHDRAWAL) as Float
    }
    private val maxWithdrawalAmount: Float by lazy {
        (intent?.extras?.get(EXTRA_MAX_WITHDRAWAL_AMOUNT) ?: DEFAULT_MAX_WITHDRAWAL) as Float
    }

    // A String extra is read as a boolean flag
    private val userWantsToWithdraw: Boolean by lazy {
        (intent?.extras?.get(EXTRA_USER_WANT_TO_WITHDRAW)
            ?: false).let { if (it is String) it.toBoolean() else it } as Boolean
    }

    /**
     * Reading the three lazy properties here triggers their initialization if nothing else has
     * accessed them yet.
     */
    override fun getViewModelDynamicParams(): Array<Any> =
        arrayOf(analyticsSource, minWithdrawalAmount, maxWithdrawalAmount, userWantsToWithdraw)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's state is read once, at creation, to build the fragment arguments. Later
        // state changes do not reach these arguments.
        Navigator.openFragment(
            this,
            mViewModel.state.let {
                BankDetailsFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        EXTRA_USER_WANT_TO_WITHDRAW to it.userWantsToWithdraw,
                        EXTRA_MIN_WITHDRAWAL_AMOUNT to it.minWithdrawalAmount,
                        EXTRA_MAX_WITHDRAWAL_AMOUNT to it.maxWithdrawalAmount
                    )
                }
            }, true, false, savedInstanceState
        )

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bank_details, menu)
        // The menu is inflated before super runs, so the base implementation sees the bank-details
        // items already present.
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        const val EXTRA_MIN_WITHDRAWAL_AMOUNT = "EXTRA_MIN_WITHDRAWAL_AMOUNT"
        const val EXTRA_MAX_WITHDRAWAL_AMOUNT = "EXTRA_MAX_WITHDRAWAL_AMOUNT"
        const val EXTRA_USER_WANT_TO_WITHDRAW = "EXTRA_USER_WANT_TO_WITHDRAW"
        const val EXTRA_PROVIDER_NAME = "EXTRA_PROVIDER_NAME"
        /**
         * The two defaults are equal. With neither amount extra supplied, both the minimum and the
         * maximum resolve to 100f.
         */
        const val DEFAULT_MIN_WITHDRAWAL = 100f
        const val DEFAULT_MAX_WITHDRAWAL = 100f
    }
}
