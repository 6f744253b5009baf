/*
 * Backs the broadcast details screen. It loads the broadcast's UI components through the base
 * refresh-list view model, keyed by the broadcast id. Each user action runs its use case in
 * viewModelScope. Most actions set isLoading on the shared state LiveData before starting and
 * clear it in onCompleted, and a successful result replaces the component list. Buying takes two
 * steps: askServerIfEligibleToBuyBroadcast either shows a confirmation dialog or stores a purchase
 * product and opens the payment dialog, and buyBroadcast then refreshes the list and asks the view
 * to consume the stored product. While the screen is resumed, Session.currentBroadcastId holds
 * this broadcast's id.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.bralelia.inappbilling.InAppPurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.get
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.domain.model.BuyBroadDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.usecase.BookmarkUnBookmarkBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.BuyBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.ClearBroadcastNotifyMeNotificationUseCase
import obsaro.pc.bralelia.live.domain.usecase.DeleteBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.GetBroadcastApiUseCase
import obsaro.pc.bralelia.live.domain.usecase.NotifyMeAboutBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.PublishUnPublishBroadcastUseCase
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity
import obsaro.pc.bralelia.live.presentation.sealed.BroadcastDetailsCommands
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.session.Session

/**
 * The extra state starts with the broadcast id and an empty purchase product and popup message;
 * later code changes it only by copying baseState into baseRefreshableListFragmentStateLiveData.
 */
class BroadcastDetailsViewModel(
    analyticsSource: String, broadcastId: String, getBroadcastApiUseCase: GetBroadcastApiUseCase,
    private val buyBroadcastUseCase: BuyBroadcastUseCase
) : BaseRefreshListFragmentViewModel<BroadcastDetailsViewModel.State, String, GetBroadcastDomainComponentsResult>(
    broadcastId,
    BroadcastDetailsViewModel.State(broadcastId, String.empty(), String.empty()),
    getBroadcastApiUseCase
) {

    init {
        // Fires exactly once per view model instance, tagged with the source the screen was opened
        // from.
        fireServerEvent(Analytics.Event.Broadcasts.Entered(analyticsSource))
    }

    /**
     * Runs after a successful buy, so it consumes whatever purchase product the eligibility step
     * stored in extraState.
     */
    private fun buyBroadcastConsumeProducts() {
        val productsToConsume = buyBroadcastGetProductsToConsume()
        fireCommand(BroadcastDetailsCommands.ConsumeBroadcastPurchasedProduct(productsToConsume))
    }

    /**
     * The result always holds exactly one entry, the current purchaseProduct.
     */
    private fun buyBroadcastGetProductsToConsume(): List<String> = listOf(extraState.purchaseProduct)

    /**
     * Called from onResume, so the notify-me notification for this broadcast is cleared each time
     * the screen comes to the front.
     */
    private fun clearBroadcastNotifyMeNotification() = get<ClearBroadcastNotifyMeNotificationUseCase>().invoke(
        ClearBroadcastNotifyMeNotificationUseCase.Params(
            extraState.broadcastId
        ), viewModelScope
    )

    private suspend fun replaceUiList(uiEntities: List<BaseUiEntity>) {
        // An empty result keeps the current list instead of replacing it with nothing.
        if (uiEntities.isNotEmpty()) copyComponentsListIntoResultState(Result.Success(uiEntities))
    }

    /**
     * First purchase step. It decides between the in-app balance confirmation and the payment
     * dialog from the server's eligibility answer.
     */
    fun askServerIfEligibleToBuyBroadcast() {
        fireServerEvent(Analytics.Event.Broadcasts.BuyNow())
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
        buyBroadcastUseCase.invoke(
            BuyBroadcastUseCase.BuyBroadcastUseCaseParams(extraState.broadcastId, true),
            onSuccess = { buyBroadDomainComponentsResult: BuyBroadDomainComponentsResult ->
                if (buyBroadDomainComponentsResult.isEligibleToBuyBroadcast == true)
                    fireCommand(BroadcastDetailsCommands.ShowBuyBroadcastConfirmationDialog(buyBroadDomainComponentsResult.buyCost))
                else {
                    // The current state is read once, so the copy keeps isLoading and the other
                    // fields and changes only purchaseProduct.
                    val currentBaseState = baseState
                    baseRefreshableListFragmentStateLiveData.value = currentBaseState.copy(
                        extraState = currentBaseState.extraState.copy(purchaseProduct = buyBroadDomainComponentsResult.purchaseProduct)
                    )
                    // Reads the product back after the state update. A blank product opens no
                    // dialog, and onCompleted still clears loading.
                    extraState.purchaseProduct.takeIf(String::isNotBlank)?.let {
                        fireCommand(BroadcastDetailsCommands.OpenGpayDialog(it))
                    }
                }
            }, onCompleted = {
                baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = false)
            }, scope = viewModelScope
        )
    }

    /**
     * Second purchase step. inAppPurchases is null unless the view passes purchases from the
     * payment flow. The list is replaced before the consume command is fired.
     */
    fun buyBroadcast(inAppPurchases: List<InAppPurchase>? = null) {
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
        buyBroadcastUseCase.invoke(BuyBroadcastUseCase.BuyBroadcastUseCaseParams(
            extraState.broadcastId, inAppPurchases = inAppPurchases), onSuccess = { buyBroadcastWithComponents ->
            replaceUiList(buyBroadcastWithComponents.toUiEntities())
            buyBroadcastConsumeProducts()
        }, onCompleted = {
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = false)
        }, scope = viewModelScope
        )
    }

    fun notifyMeAfter(timesToSendToServer: List<Long>) {
        // The id is captured before the call, so the success callback patches the banner for the
        // same broadcast the request was sent for.
        val broadcastIdLocal = extraState.broadcastId
        get<NotifyMeAboutBroadcastUseCase>().invoke(NotifyMeAboutBroadcastUseCase.Params(
            broadcastIdLocal, timesToSendToServer
        ), onSuccess = {
            val identifier = BroadcastBannerUiEntity.getIdentifier(broadcastIdLocal)
            componentsList().map { uiEntity ->
                if (uiEntity is BroadcastBannerUiEntity && uiEntity.identifier == identifier)
                    uiEntity.copy(reminders = timesToSendToServer)
                else uiEntity
            }.also { copyComponentsListIntoResultState(Result.Success(it)) }
        }, scope = viewModelScope)
    }

    /**
     * Toggles the bookmark on the server, and the returned components replace the list.
     */
    fun onBookmarkUnBookmarkClicked() {
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
        get<BookmarkUnBookmarkBroadcastUseCase>().invoke(BookmarkUnBookmarkBroadcastUseCase.Params(
            extraState.broadcastId
        ), onSuccess = { replaceUiList(it.toUiEntities()) },
            onCompleted = { baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = false) },
            scope = viewModelScope)
    }

    /**
     * Deletes the broadcast and replaces the list on success.
     */
    fun onDeleteClicked() {
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
        get<DeleteBroadcastUseCase>().invoke(DeleteBroadcastUseCase.Params(
            extraState.broadcastId
        ), onSuccess = { replaceUiList(it.toUiEntities()) }, onCompleted = {
            baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = false)
            LiveBus.postBack()
        }, scope = viewModelScope)
    }

    /**
     * Offers only reminders that still fit before the broadcast starts. If none fit, the view
     * shows a snackbar instead.
     */
    fun onNotifyMeButtonClicked(broadcastDate: Long, reminders: List<String>) {
        fireServerEvent(Analytics.Event.CreateBroadcasts.Notify())
        viewModelScope.launch {
            // This is the time left until the broadcast. For example, if it starts in 1,800,000
            // ms, a reminder value of 900,000 is kept and 3,600,000 is dropped.
            val reminderTooLate = broadcastDate - System.currentTimeMillis()
            val filteredReminders = withContext(Dispatchers.Default) {
                LiveConfig.remindersList.filter { it.value.toLong() < reminderTooLate }
            }
            val singleEvent = filteredReminders.takeIf {
                it.isEmpty()
            }?.let {
                BaseSingleEventCommands.ShowSnackbar(R.string.post_broadcast_snackbar_error_cannot_be_notified_broadcast_soon)
            } ?: BroadcastDetailsCommands.OpenInputSelectionBottomSheet(filteredReminders, reminders)
            fireCommand(singleEvent)
        }
    }

    /**
     * Clears the session's current broadcast once the screen is no longer in front.
     */
    override fun onPause() {
        super.onPause()
        Session.currentBroadcastId = String.empty()
    }

    fun onPublishUnPublishClicked() {
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
        get<PublishUnPublishBroadcastUseCase>().invoke(PublishUnPublishBroadcastUseCase.Params(
            extraState.broadcastId
        ), onSuccess = { replaceUiList(it.toUiEntities()) },
            onCompleted = { baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = false) },
            scope = viewModelScope)
    }

    /**
     * Marks this broadcast as the one on screen, then clears its pending notify-me notification.
     */
    override fun onResume() {
        super.onResume()
        Session.currentBroadcastId = extraState.broadcastId
        clearBroadcastNotifyMeNotification()
    }

    /**
     * Data is fetched again each time the screen resumes.
     */
    override val dataFetchingPolicy: DataFetchingPolicy.OnResume get() = DataFetchingPolicy.OnResume

    /**
     * Lets the base class apply the fetched components first, then shows a popup only for a
     * non-null, non-empty message.
     */
    override suspend fun onFetchDataSuccess(result: GetBroadcastDomainComponentsResult) {
        super.onFetchDataSuccess(result)
        result.extraData?.popupMessage?.takeIf(String::isNotEmpty)?.let {
            fireCommand(BroadcastDetailsCommands.ShowMessagePopup(it))
        }
    }

    /**
     * Screen-specific state carried inside the base state. purchaseProduct is filled in only by
     * the eligibility step, and the code here never writes popupMessage.
     */
    data class State(
        val broadcastId: String, val purchaseProduct: String, val popupMessage: String
    )
}
