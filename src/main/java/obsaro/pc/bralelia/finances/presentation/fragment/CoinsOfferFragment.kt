/*
 * Shows a list of coin offers without pagination, filtered by the "type" argument, and runs Google
 * Play purchases for them. Tapping a BuyCoins item asks the view model whether a purchase is
 * allowed. The view model answers with commands that show a confirmation dialog, open the billing
 * flow, consume products or finish the activity. The billing callbacks pass purchases back to the
 * view model's buyFreeIntro, and the billing client is destroyed together with the view.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.bralelia.inappbilling.InAppBilling
import com.bralelia.inappbilling.InAppPurchase
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.finances.domain.usecase.GetCoinsOfferUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.CoinsFragmentViewModel

class CoinsOfferFragment : BaseRefreshListFragment<
        CoinsFragmentViewModel.State,
        CoinsFragmentViewModel
        >(CoinsFragmentViewModel::class), InAppBilling.SkuListener {
    // Built lazily with this fragment as its SkuListener, so the purchase results arrive in
    // onPurchaseFailed and onPurchaseSuccess below.
    internal val inAppBilling: InAppBilling by lazy { InAppBilling(context, this, lifecycleScope) }
    override fun supportPagination() = false
    override fun titleRes(): Int = R.string.BuyFreeConsultationFragment

    override fun getViewModelDynamicParams(): Array<out Any> {
        // A missing "type" argument becomes an empty string in the use-case params.
        return arrayOf(analyticsSource, GetCoinsOfferUseCase.GetCoinsOfferParams(arguments?.getString("type") ?: ""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inAppBilling.destroyBillingClient()
    }

    // Takes ItemAction events from the event bus; only BuyCoins is acted on and every other action
    // is ignored.
    @Subscribe
    fun onItemActionClick(itemAction: ItemAction) {
        when (itemAction) {
            is ItemAction.BuyCoins -> mViewModel.askServerIfEligibleToBuyCoin(itemAction.id, itemAction.popupMessage)
            else -> {
            }
        }
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        super.onNewCommand(it)
        when (it) {
            is CoinsFragmentViewModel.Command.Finish -> activity?.finish() ?: Unit
            is CoinsFragmentViewModel.Command.OpenGpayDialog -> lifecycleScope.launch {
                // Launched in lifecycleScope, so the billing flow call is tied to the fragment's
                // lifecycle.
                inAppBilling.launchBillingFlow(activity, it.productId)
            }
            is CoinsFragmentViewModel.Command.ConsumeCoinsPurchasedProduct -> {
                inAppBilling.consumeProducts(it.productIds)
            }
            is CoinsFragmentViewModel.Command.ShowBuyCoinsConfirmationDialog -> {
                activity?.alert(appcompat, it.popupMessage) {
                    // Confirming calls buyFreeIntro with no purchases, unlike the billing
                    // callbacks that pass them in.
                    positiveButton(R.string.okay) { mViewModel.buyFreeIntro() }
                    negativeButton(R.string.cancel) { it.dismiss() }
                }?.show()
            }
        }
    }

    // Three codes get their own handling; any other code only dismisses the progress dialog.
    // A snackbar appears only while the view exists.
    override fun onPurchaseFailed(statusCode: Int) {
        when (statusCode) {
            BillingResponseCode.SERVICE_UNAVAILABLE -> progressDialog.dismiss().also {
                view?.let { view ->
                    Snackbar.make(view, R.string.internet_connection_problem, Snackbar.LENGTH_SHORT)
                        .apply { show() }
                }
            }
            // For an item that is already owned, the pending purchases are fetched and handed to
            // buyFreeIntro, and the progress dialog is not dismissed on this branch.
            BillingResponseCode.ITEM_ALREADY_OWNED -> inAppBilling.getPendingPurchases { mViewModel.buyFreeIntro(it) }
            BillingResponseCode.BILLING_UNAVAILABLE -> progressDialog.dismiss().also {
                view?.let { view ->
                    Snackbar.make(view, R.string.inapp_purshase_snackbar_google_play_error, Snackbar.LENGTH_SHORT)
                        .apply { show() }
                }
            }
            else -> progressDialog.dismiss()
        }
    }

    override fun onPurchaseSuccess(purchases: List<InAppPurchase>) {
        // Successful purchases go through the same buyFreeIntro path as the already-owned recovery
        // above.
        mViewModel.buyFreeIntro(purchases)
    }
}
