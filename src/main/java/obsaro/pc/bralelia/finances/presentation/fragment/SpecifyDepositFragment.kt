/*
 * Lets the user choose a deposit amount for one payment method, either typed or tapped from a
 * three-column grid, and starts the deposit. Every text change updates amountPicked, and amounts
 * within [min, max] go to the view model's convertCurrency. The view model's state then drives the
 * progress bar and the disclaimer text. In in-app mode, InAppBilling loads products into the grid
 * through onFinish and replaces min and max; a successful purchase or restore goes to
 * verifyInAppPurchase, and a VerificationSuccess command consumes the products and finishes the
 * activity. Otherwise a NavigateToDepositWebView command opens a web view under
 * PURCHASE_REQUEST_CODE, and a RESULT_OK result calls verifyPurchase.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bralelia.inappbilling.InAppBilling
import com.bralelia.inappbilling.InAppProducts
import com.bralelia.inappbilling.InAppPurchase
import com.google.android.material.snackbar.Snackbar
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.hideGone
import obsaro.pc.bralelia.common.presentation.extensions.imageFitCenter
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentSpecifyDepositAmountBinding
import obsaro.pc.bralelia.finances.data.request.InAppDepositRequest
import obsaro.pc.bralelia.finances.presentation.adapter.DepositAmountsAdapter
import obsaro.pc.bralelia.finances.presentation.model.DepositItem
import obsaro.pc.bralelia.finances.presentation.model.PaymentMethodUiEntity
import obsaro.pc.bralelia.finances.presentation.viewmodel.DepositViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

@SuppressLint("DefaultLocale")
class SpecifyDepositFragment :
    BaseStateFragment<DepositViewModel.SpecifyDepositState, DepositViewModel>(DepositViewModel::class),
    TextWatcher,
    InAppBilling.SkuListener {

    companion object {
        /**
         * onLauncherResult matches this code to turn a finished web-view deposit into a
         * verification request.
         */
        const val PURCHASE_REQUEST_CODE = 1122
    }

    /**
     * A missing argument falls back to a default entity; an argument of another type makes the
     * cast throw.
     */
    private val paymentMethod: PaymentMethodUiEntity by lazy {
        (arguments?.get("paymentMethod") ?: PaymentMethodUiEntity()) as PaymentMethodUiEntity
    }

    /**
     * The provider name is compared ignoring case; in-app mode disables typing and sends deposits
     * through billing.
     */
    private val isInaApp: Boolean by lazy {
        paymentMethod.providerName.equals("in-app-android", true)
    }

    private val loadingDialogs: AlertDialog by lazy { loadingDialog() }
    private val depositAmountsAdapter by lazy { DepositAmountsAdapter(::onAmountBtnClickEvent) }

    private var _binding: FragmentSpecifyDepositAmountBinding? = null
    /**
     * Valid only from onViewCreated onward; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * Created on first access; onDestroyView accesses it in every mode.
     */
    private val inAppBilling: InAppBilling by lazy { InAppBilling(context, this, lifecycleScope) }

    /**
     * Mirrors the amount field; 0 when the field is empty.
     */
    private var amountPicked = 0
    /**
     * Bounds come first from paymentMethod.amounts and, in in-app mode, are replaced by the loaded
     * product prices.
     */
    private var max = 0
    private var min = 0

    private lateinit var pickedCurrency: String

    private var snackBar: Snackbar? = null

    override fun titleRes(): Int = R.string.specify_amount

    override fun getLayoutId(): Int = R.layout.fragment_specify_deposit_amount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the spinner listener compares against it; an empty list gives an empty
        // string.
        pickedCurrency = paymentMethod.currencies.firstOrNull() ?: String.empty()
    }

    override suspend fun onStateChanged(state: BaseStateFragmentState<DepositViewModel.SpecifyDepositState>) {
        super.onStateChanged(state)
        val extraState = state.mExtraState
        with(binding.amountProgress) {
            // While the conversion is loading, the text is hidden behind the progress bar;
            // afterwards setDisclaimer shows the server text or the fallback.
            if (extraState.disclaimerLoading) {
                binding.textAmount.hide()
                show()
            } else {
                setDisclaimer(extraState.disclaimer)
                hide()
            }
        }
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        when (command) {
            is DepositViewModel.Commands.NavigateToDepositWebView -> {
                Navigator.openDepositWebView(
                    this,
                    command.html,
                    command.isLink,
                    command.isFunction,
                    PURCHASE_REQUEST_CODE,
                    command.extraParams
                )
            }
            is DepositViewModel.Commands.VerificationSuccess -> {
                // The loading dialog is dismissed on either outcome; only a successful consume
                // closes the host activity.
                inAppBilling.consumeProducts(command.productIds) { success ->
                    loadingDialogs.dismiss()
                    if (!success) {
                        view?.let {
                            Snackbar.make(it, R.string.something_went_wron_try_again_later, Snackbar.LENGTH_SHORT)
                                .apply { show() }
                        }
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PURCHASE_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Results other than RESULT_OK are ignored, so nothing is verified.
                        mViewModel.verifyPurchase()
                    }
                }
            }
            else -> {
                super.onLauncherResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentSpecifyDepositAmountBinding
        binding.loadImage()
        // Runs before initCurrenciesSpinner, so min and max are set before the spinner can trigger
        // setDisclaimerText.
        binding.initAmounts()
        binding.initCurrenciesSpinner()
        binding.depositBtn.setOnClickListener { onDepositButtonClicked() }
        binding.amount.addTextChangedListener(this)
        // In in-app mode, amounts can only be set by tapping grid items, which write into this
        // field.
        binding.amount.isEnabled = !isInaApp
    }

    /**
     * offerRate is multiplied by the amount first and the product is then converted with toInt. For
     * example, rate 2 and amount 100 give 2*100+100 = 300.
     */
    private fun calculatedOffer(): Int = (paymentMethod.offerRate * amountPicked).toInt() + amountPicked

    private fun FragmentSpecifyDepositAmountBinding.initAmounts() {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = depositAmountsAdapter
        with(depositAmountsAdapter) {
            // Items use the id "credits"; in-app mode later replaces them with product ids.
            refresh(paymentMethod.amounts.map { DepositItem("credits", it) })
            with(paymentMethod.amounts) {
                // An empty amounts list gives the range 0..0.
                min = minOrNull() ?: 0
                max = maxOrNull() ?: 0
            }
            if (paymentMethod.savePaymentInfo) {
                savePaymentInfo.show()
            } else {
                savePaymentInfo.hideGone()
            }
        }
        // The field accepts as many digits as max has, e.g. max 5000 allows 4 digits, so 9999 can
        // be typed and is then flagged by onTextChanged.
        amount.filters = arrayOf(InputFilter.LengthFilter(max.toString().length))
    }

    private fun setDisclaimerText(item: DepositItem?) {
        when {
            // Only in-range amounts request a conversion; the progress bar stays until the state
            // clears disclaimerLoading.
            isAmountInRange() -> {
                binding.textAmount.hide()
                // The item id is a product id in in-app mode, "credits" for grid amounts, or null.
                mViewModel.convertCurrency(paymentMethod.id, amountPicked, pickedCurrency, item?.id)
                binding.amountProgress.show()
            }
            else -> {
                binding.textAmount.hide()
            }
        }
    }

    private fun FragmentSpecifyDepositAmountBinding.initCurrenciesSpinner() {
        // The spinner can only be changed when there is more than one currency.
        currencySpinner.isEnabled = paymentMethod.currencies.size > 1
        title.text = paymentMethod.title
        subtitle.text = paymentMethod.subtitle
        currencySpinner.populate(context, getString(R.string.pick_currency))
        currencySpinner.populate(context, paymentMethod.currencies)
        //on select currency
        currencySpinner.setOnItemSelectedListener { currency, _ ->
            if (!pickedCurrency.equals(currency, true)) {
                pickedCurrency = currency
                setDisclaimerText(DepositItem("credits", amountPicked))
            }
        }
        currencySpinner.setSelection(paymentMethod.currencies.size - 1)
        if (isInaApp) {
            // The items progress stays visible until onFinish reports a status.
            inAppBilling.start(paymentMethod.products, ::onFinish)
        } else {
            itemsProgress.hideGone()
            recyclerView.show()
        }

    }

    private fun isAmountInRange(): Boolean {
        // An empty field counts as out of range even if min is 0.
        return !TextUtils.isEmpty(binding.amount.text)
                && amountPicked in min..max
    }

    override fun onDestroyView() {
        binding.amount.removeTextChangedListener(this)
        inAppBilling.destroyBillingClient()
        snackBar?.dismiss()
        super.onDestroyView()
    }

    private fun FragmentSpecifyDepositAmountBinding.loadImage() {
        image.imageFitCenter(paymentMethod.imageUrl)
    }

    @SuppressLint("SetTextI18n")
    internal fun onAmountBtnClickEvent(item: DepositItem) {
        binding.amount.setText(item.amount.toString())
    }

    /**
     * Deposit button click handler
     */
    private fun onDepositButtonClicked() {
        if (isAmountInRange()) {
            mViewModel.fireServerEvent(Analytics.Event.AddFunds.Selected())
            if (isInaApp) {
                // The grid is sorted by amount, so this index selects the matching billing
                // product.
                val indexOf = depositAmountsAdapter.getIndexOf(amountPicked)
                inAppBilling.launchBillingFlow(
                    activity,
                    indexOf,
                    SharedPrefsHelper.getInstance().currentUser.id
                )
            } else {
                mViewModel.deposit(
                    amountPicked,
                    paymentMethod.id,
                    pickedCurrency,
                    binding.savePaymentInfo.isChecked
                )
            }
        } else {
            // The reference is kept so onDestroyView can dismiss the snackbar.
            snackBar = view?.run {
                Snackbar.make(this, getString(R.string.invalid_amount), Snackbar.LENGTH_SHORT).apply { show() }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text parses as 0, e.g. "250" with a range of 100..5000 clears the error and
        // requests a conversion.
        amountPicked = (s.ifEmpty { "0" }).toString().toInt()
        if (!s.isBlank() && !isAmountInRange()) {
            binding.amount.error = String.format(getString(R.string.amount_should_be_between), min, max)
        } else {
            binding.amount.error = null
        }
        // Looking up the grid item lets the conversion carry the product id when the amount
        // matches a tile.
        setDisclaimerText(depositAmountsAdapter.getItemByAmount(amountPicked))
    }

    // 0: products loaded, 2: connection problem, 3: Google Play billing unavailable
    private fun onFinish(inAppProducts: InAppProducts?, statusCode: Int) {
        when (statusCode) {
            0 -> {
                inAppProducts?.let { products ->
                    binding.itemsProgress.hideGone()
                    binding.recyclerView.show()
                    val mappedItems = products.inAppProducts.map {
                        // Prices are truncated to Int; sorting keeps tile order aligned with the
                        // indexes used by launchBillingFlow.
                        DepositItem(it.productId, it.priceAmount().toInt())
                    }.sortedBy { it.amount }
                    // Because the list is sorted, these equal its first and last amounts; an empty
                    // list gives 0.
                    min = mappedItems.minByOrNull { it.amount }?.amount ?: 0
                    max = mappedItems.maxByOrNull { it.amount }?.amount ?: 0
                    binding.amount.filters = arrayOf(InputFilter.LengthFilter(max.toString().length))
                    binding.currencySpinner.populate(context, products.currency)
                    depositAmountsAdapter.refresh(mappedItems)
                    // Pending purchases get an indefinite snackbar whose restore action sends them
                    // to verification.
                    inAppBilling.checkForPendingPurchases {
                        snackBar = view?.run {
                            Snackbar.make(this, R.string.pending_purchases, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.restore) {
                                    inAppBilling.restore(::verifyPurchases)
                                }.apply { show() }
                        }
                    }
                }
            }
            // Retry restarts billing with the same product list, and the result comes back into
            // this method.
            2 -> {
                binding.itemsProgress.hideGone()
                view?.let {
                    Snackbar.make(it, R.string.internet_connection_problem, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry) {
                            inAppBilling.start(paymentMethod.products, ::onFinish)
                        }.apply { show() }
                }
            }
            3 -> {
                binding.itemsProgress.hideGone()
                view?.let {
                    Snackbar.make(it, R.string.inapp_purshase_snackbar_google_play_error, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry) {
                            inAppBilling.start(paymentMethod.products, ::onFinish)
                        }.apply { show() }
                }
            }
        }
    }

    /**
     * Failed purchases leave the screen unchanged.
     */
    override fun onPurchaseFailed(statusCode: Int) {
    }

    override fun onPurchaseSuccess(purchases: List<InAppPurchase>) {
        verifyPurchases(purchases)
    }

    private fun setDisclaimer(response: String?) {
        binding.disclaimerContainer.show()
        with(binding.textAmount) {
            show()
            // Server text takes precedence; without it, the fallback uses calculatedOffer for the
            // current amount.
            text = response ?: String.format(getString(R.string.deposit_clarification), calculatedOffer().toString())
        }
    }

    /**
     * Also passed as the restore callback, so restored and newly bought purchases take the same
     * verification path.
     */
    internal fun verifyPurchases(purchases: List<InAppPurchase>) {
        mViewModel.verifyInAppPurchase(
            InAppDepositRequest(paymentMethod.id, purchases)
        )
    }
}
