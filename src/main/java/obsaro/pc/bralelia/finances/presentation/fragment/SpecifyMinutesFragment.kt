/*
 * Shows the minute packages for one payment method and deposits the chosen count. Arguments supply
 * the method, the expert id and the action, which go to the view model. A package click arriving
 * over EventBus sets the minutes, each state change enables Next only for a positive count, and
 * Next calls deposit. A NavigateToDepositWebView command opens the web view, and an OK result from
 * it finishes the activity.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentSpecifyMinutesBinding
import obsaro.pc.bralelia.finances.presentation.model.PaymentMethodUiEntity
import obsaro.pc.bralelia.finances.presentation.model.SplitButtonUiEntity
import obsaro.pc.bralelia.finances.presentation.viewmodel.SpecifyMinutesViewModel

/**
 * Lists the minute packages of a payment method for an expert and action; Next deposits the
 * picked minutes through the deposit web view.
 */
class SpecifyMinutesFragment :
    BaseRefreshListFragment<SpecifyMinutesViewModel.SpecifyMinutesState, SpecifyMinutesViewModel>(SpecifyMinutesViewModel::class) {

    companion object {
        /**
         * Identifies the deposit web view's result when it comes back to onLauncherResult.
         */
        const val PURCHASE_REQUEST_CODE = 1123
    }

    /**
     * Read on first use, so arguments must be set by then. With no argument, a default
     * PaymentMethodUiEntity is used; a value of any other type fails the cast.
     */
    private val paymentMethod: PaymentMethodUiEntity by lazy {
        (arguments?.get("paymentMethod") ?: PaymentMethodUiEntity()) as PaymentMethodUiEntity
    }

    private var _binding: FragmentSpecifyMinutesBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun getLayoutId() = R.layout.fragment_specify_minutes

    override fun supportPagination() = false

    override fun titleRes(): Int = R.string.payment

    /**
     * Missing string arguments become empty strings rather than null.
     */
    override fun getViewModelDynamicParams(): Array<out Any?> = arrayOf(
        paymentMethod.providerName,
        arguments?.getString("expertId").orEmpty(),
        arguments?.getString("actionType").orEmpty()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSpecifyMinutesBinding.bind(view)
        binding.nextBtn.setOnClickListener { onNextButtonClicked() }
    }

    override suspend fun onStateChanged(baseState: BaseRefreshableListFragmentState<SpecifyMinutesViewModel.SpecifyMinutesState>) {
        super.onStateChanged(baseState)
        // For example, minutes 0 leaves Next disabled and 30 enables it.
        binding.nextBtn.isEnabled = baseState.extraState.minutes > 0
    }

    @Subscribe
    fun onValueSplitButtonUiEntityClicked(splitButtonUiEntity: SplitButtonUiEntity) {
        mViewModel.setMinutes(splitButtonUiEntity.minutes)
    }

    private fun onNextButtonClicked() {
        with(mViewModel.extraState) {
            // minutes, action and expertId come from the view model's extra state, while the
            // method id comes from the fragment argument.
            mViewModel.deposit(minutes, paymentMethod.id, action, expertId)
        }
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        super.onNewCommand(it)
        // Only this command is handled here; every command has already gone through the base
        // handling above.
        if (it is SpecifyMinutesViewModel.Commands.NavigateToDepositWebView) {
            Navigator.openDepositWebView(
                this, it.html, it.isLink, it.isFunction, PURCHASE_REQUEST_CODE, it.extraParams,
                action = it.action, expertId = it.expertId
            )
        }
    }

    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for this request code finishes the activity; a cancelled deposit or
        // another code goes to the base handling.
        if (requestCode == PURCHASE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        } else {
            super.onLauncherResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no view references outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }
}
