/*
 * Runs the flow for picking an intro coin pack, making two server calls through the same buy use
 * case. askServerIfEligibleToBuyCoin sends the coin id with the second parameter true and no
 * purchases. An eligible answer asks the view to confirm, and any other answer stores the returned
 * product and asks the view to open the payment dialog. buyFreeIntro reads the coin id stored by
 * that first call, sends it with false and any purchases, and on success tells the view to finish
 * and then consume the product. The view is driven only through one-shot Command objects, while
 * State carries the coin id and product between the two calls.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.bralelia.inappbilling.InAppPurchase

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.finances.domain.usecase.BuyCoinsUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetCoinsOfferUseCase
import obsaro.pc.bralelia.network.Result

/**
 * Hands the offer params, an empty State and the offer use case to the base list view model.
 */
class CoinsFragmentViewModel(
    analyticsSource: String,
    getCoinsOfferParams: GetCoinsOfferUseCase.GetCoinsOfferParams,
    getCoinsOfferUseCase: GetCoinsOfferUseCase,
    private val buyCoinsUseCase: BuyCoinsUseCase
) : BaseRefreshListFragmentViewModel<CoinsFragmentViewModel.State,
        GetCoinsOfferUseCase.GetCoinsOfferParams,
        GetCoinsOfferDomainEntity>(
    getCoinsOfferParams,
    State(),
    getCoinsOfferUseCase
) {

    override val emptyLayoutModel get() = EmptyLayoutUiEntity.generate(
        EmptyLayoutUiEntity.Type.FREE_INTRO_COINS
    )


    init {
        // Logs entry once per instance, tagged with the caller's analytics source.
        fireServerEvent(Analytics.Event.BuyIntroCredits.BuyIntroCreditsEntered(analyticsSource))
    }

    /**
     * Only a network error gives feedback, as a snackbar; any other Result.Error is ignored.
     */
    private fun onResultError(error: Result.Error) {
        when (error) {
            is Result.NetworkError -> {
                fireCommand(
                    BaseSingleEventCommands.ShowSnackbar(
                        R.string.internet_connection_problem
                    )
                )
            }
        }
    }

    /**
     * The coin id is logged with the selection event; popupMessage is only passed on to the
     * confirmation dialog.
     */
    fun askServerIfEligibleToBuyCoin(coinId: String, popupMessage: String) {
        fireServerEvent(Analytics.Event.BuyIntroCredits.BuyIntroCreditsSelected(),
            "coinId" to coinId)

        // onCompleted clears the progress flag, so it hides after both success and failure.
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            progressDialogVisible = true
        )
        // No onFailure handler is given here, so a failed check fires no command.
        buyCoinsUseCase.invoke(
            scope = viewModelScope,
            params = BuyCoinsUseCase.BuyFreeIntroUseCaseParams(coinId, true, null),
            onSuccess = {
                if (it.eligible) {
                    // Only coinId changes; purchaseProduct keeps whatever an earlier non-eligible
                    // answer stored.
                    baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                        extraState = baseState.extraState.copy(coinId = coinId)
                    )
                    fireCommand(
                        Command.ShowBuyCoinsConfirmationDialog(popupMessage)
                    )
                } else {
                    // Positional copy: first coinId, then the server's purchaseProduct, which
                    // getProductsToConsume later prefers over a purchase order id.
                    baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                        extraState = baseState.extraState.copy(
                            coinId,
                            it.purchaseProduct
                        )
                    )
                    // A blank product fires no dialog at all.
                    if (extraState.purchaseProduct.isNotBlank())
                        fireCommand(
                            Command.OpenGpayDialog(extraState.purchaseProduct)
                        )

                }
            },
            onCompleted = {
                baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                    progressDialogVisible = false
                )
            }
        )
    }

    /**
     * Reads coinId from State, so askServerIfEligibleToBuyCoin must have stored it first;
     * otherwise the default empty id is sent.
     */
    fun buyFreeIntro(purchases: List<InAppPurchase>? = null) {
        fireServerEvent(Analytics.Event.BuyIntroCredits.BuyIntroCreditsCompleted(),
            "coinId" to extraState.coinId)

        baseRefreshableListFragmentStateLiveData.value = baseState.copy(
            progressDialogVisible = true
        )
        buyCoinsUseCase.invoke(
            scope = viewModelScope,
            params = BuyCoinsUseCase.BuyFreeIntroUseCaseParams(extraState.coinId, false, purchases),
            onSuccess = {
                fireCommand(
                    Command.Finish
                )
                consumeProducts(purchases)
            },
            onFailure = {
                onResultError(it)
            },
            onCompleted = {
                baseRefreshableListFragmentStateLiveData.value = baseState.copy(
                    progressDialogVisible = false
                )
            }
        )
    }

    private fun consumeProducts(purchases: List<InAppPurchase>?) {
        fireCommand(
            Command.ConsumeCoinsPurchasedProduct(
                getProductsToConsume(purchases)
            )
        )
    }

    /**
     * Uses the stored purchase product, falling back to the order id of the first purchase.
     */
    private fun getProductsToConsume(purchases: List<InAppPurchase>?): List<String> {

        // Example: stored product "" and purchases whose first orderId is "A" give ["A"]; null or
        // empty purchases give [""]. The result always has exactly one entry.
        var purchase: String? = extraState.purchaseProduct
        if (purchase.isNullOrEmpty()) {
            val firstPurchase = purchases?.firstOrNull()

            purchase = if (purchases == null || firstPurchase == null)
                null
            else
                firstPurchase.orderId

            if (purchase == null)
                purchase = ""
        }

        return listOf(purchase.orEmpty())
    }

    /**
     * Empty defaults mean no value has been stored yet, which the isNotBlank and isNullOrEmpty
     * checks rely on.
     */
    data class State(
        val coinId: String = "",
        val purchaseProduct: String = ""
    )

    /**
     * ConsumeCoinsPurchasedProduct always carries the single-entry list from getProductsToConsume.
     */
    sealed class Command : BaseSingleEventCommands() {
        data class ShowBuyCoinsConfirmationDialog(val popupMessage: String) : Command()
        data class OpenGpayDialog(val productId: String) : Command()
        object Finish : Command()
        data class ConsumeCoinsPurchasedProduct(val productIds: List<String>) : Command()
    }
}
