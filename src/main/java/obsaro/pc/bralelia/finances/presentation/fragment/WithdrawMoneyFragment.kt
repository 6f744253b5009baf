/*
 * Lets the user pick a withdrawal amount on a seekbar, confirm it in a dialog and start the
 * withdrawal through the view model. The provider name and amount limits come from the fragment
 * arguments. Seekbar moves push whole-unit amounts to the view model, and each new state writes
 * the picked amount back into the label. The withdraw button makes the view model send a
 * confirmation command; confirming copies the provider name into the view model and calls
 * withdraw. A success command finishes the hosting activity.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlin.math.floor
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.databinding.FragmentWithdrawMoneyBinding
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawMoneyViewModel

class WithdrawMoneyFragment : BaseStateFragment<WithdrawMoneyViewModel.WithdrawMoneyState, WithdrawMoneyViewModel>(WithdrawMoneyViewModel::class) {

    /**
     * Filled in getViewModelDynamicParams and handed to the view model only when the dialog is
     * confirmed.
     */
    var WSAproviderName: String = ""

    private var _binding: FragmentWithdrawMoneyBinding? = null
    /**
     * Throws until onViewCreated assigns _binding, so any state or listener code touching views
     * must run after that.
     */
    private val binding get() = _binding!!


    override fun titleRes(): Int = R.string.withdraw

    override fun getLayoutId(): Int = R.layout.fragment_withdraw_money

    override fun getViewModelDynamicParams(): Array<out Any?> {
        val defaultProviderName = String.empty()
        // A missing argument yields an empty provider name.
        val providerName by lazy { (arguments?.get("EXTRA_PROVIDER_NAME") ?: defaultProviderName) as String }
        WSAproviderName = providerName

        Log.d("toktok:", "WithdrawalSolutionsActivity.EXTRA_PROVIDER_NAME = $providerName")

        // Returned to the base class in this order, analyticsSource first and then the provider
        // name.
        return arrayOf(analyticsSource, providerName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentWithdrawMoneyBinding
        setWithdrawalAmountPickedListener()

        binding.withdrawBtn.setOnClickListener {
            mViewModel.onWithdrawClicked()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // To hide approve icon
        menu.findItem(R.id.approve)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    private fun setWithdrawalAmountPickedListener() {
        lifecycleScope.launch {
            // Both limits default to 100 when the arguments lack them.
            val minWithdrawalAmount = arguments?.getFloat("EXTRA_MIN_WITHDRAWAL_AMOUNT", 100f).thisOr(100f)
            val maxWithdrawalAmount = arguments?.getFloat("EXTRA_MAX_WITHDRAWAL_AMOUNT", 100f).thisOr(100f)

            // Make sure they're nice round numbers
            val minValue = floor(minWithdrawalAmount)
            // Flooring drops cents, so 149.99 becomes 149 and the labels show whole amounts.
            val maxValue = floor(maxWithdrawalAmount)
            binding.minValue.text = getString(R.string.dollar_sign_point_two).formatCurrency(minValue)
            binding.maxValue.text = getString(R.string.dollar_sign_point_two).formatCurrency(maxValue)

            // The seekbar works in cents
            binding.withdrawalSeekbar.setMinValue(minValue * 100)
            // With min 100 and max 500, the seekbar spans 10000 to 50000 cents.
            binding.withdrawalSeekbar.setMaxValue(maxValue * 100)
            binding.withdrawalSeekbar.setOnSeekbarChangeListener { value ->
                // Convert cents back to whole units
                val units = value.toInt() / 100
                mViewModel.setWithdrawalAmountNeeded(units)
            }
        }
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)

        when(command) {
            is WithdrawMoneyViewModel.WithdrawMoneyViewModelCommands.CompletedSuccessfully -> {
                // Closes the whole hosting activity, not just this fragment.
                activity?.finish()
            }
            is WithdrawMoneyViewModel.WithdrawMoneyViewModelCommands.ShowWithdrawalConfirmationDialog -> {
                showWithdrawalConfirmationDialog(command.withdrawalAmountPicked)
            }
        }
    }

    /**
     * The amount is in whole units and becomes a float only for currency formatting.
     */
    private fun showWithdrawalConfirmationDialog(withdrawalAmountPicked: Int) {
        val dialogTitle = getString(R.string.withdraw)
        val message = String.format(getString(R.string.are_you_sure_withdraw),
            getString(R.string.dollar_sign_point_two).formatCurrency(withdrawalAmountPicked.toFloat()))
        activity?.alert(Appcompat, message, dialogTitle) {
            positiveButton(android.R.string.yes) {
                // The provider name is set right before withdraw so the call uses the name read
                // from the arguments; the negative button only dismisses.
                mViewModel.providerName = WSAproviderName
                mViewModel.withdraw()
            }
            negativeButton(android.R.string.no) { }
        }?.show()
    }

    override suspend fun onStateChanged(state: BaseStateFragmentState<WithdrawMoneyViewModel.WithdrawMoneyState>) {
        super.onStateChanged(state)

        // Runs on every state change, so the label always follows the view model's amount rather
        // than the raw seekbar position.
        binding.pickedValue.text = getString(R.string.dollar_sign_point_two).formatCurrency(state.mExtraState.withdrawalAmountPicked.toFloat())
        Log.d("toktok:", "picked_value.text = ${binding.pickedValue.text}")
    }
}
