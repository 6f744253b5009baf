/*
 * Shows one broadcast's details and turns the user's taps, which arrive as event-bus messages,
 * into calls on BroadcastDetailsViewModel. It also turns the view model's one-off commands into
 * dialogs, navigation and billing calls. Buying runs in a loop between the two sides. The buy tap
 * asks the view model to check eligibility, and later commands open a confirmation dialog, the
 * billing flow or a consume step. Purchase results come back through the InAppBilling.SkuListener
 * callbacks and are passed back into the view model. Every tap handler does nothing while the view
 * model reports loading.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.bralelia.inappbilling.InAppBilling
import com.bralelia.inappbilling.InAppPurchase
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.design.snackbar
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics.Event.Broadcasts
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.sealed.BroadcastDetailsCommands
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsViewModel
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent

/**
 * Lint's DefaultLocale warning is suppressed because the dialog messages below call toLowerCase()
 * with no locale argument.
 */
@SuppressLint("DefaultLocale")
class BroadcastDetailsFragment :
        BaseRefreshListFragment<BroadcastDetailsViewModel.State, BroadcastDetailsViewModel>(
            BroadcastDetailsViewModel::class
        ),
        InAppBilling.SkuListener
{

    companion object {
        /**
         * Sent as the request code of the reminders bottom sheet. onListBottomSheetEvent compares
         * against it so that it reacts only to selections from that sheet.
         */
        const val NOTIFY_ME_REQUEST_CODE = "NOTIFY_ME_REQUEST_CODE"
    }

    // Built on first access with this fragment as its listener, so purchase outcomes reach
    // onPurchaseFailed and onPurchaseSuccess. It is released in onDestroyView.
    private val inAppBilling: InAppBilling by lazy {
        InAppBilling(
                context,
                this,
                lifecycleScope
        )
    }

    override fun titleRes(): Int = R.string.screen_title_broadcast_details

    // Turns pagination off in the base list fragment for this screen.
    override fun supportPagination(): Boolean = false

    override fun setCustomAnalyticsSource(): String = "broadcastDetails"

    // Returned in the order analytics source, then broadcast id, for the view model. A missing
    // "broadcastId" argument becomes String.empty().
    override fun getViewModelDynamicParams(): Array<Any?> {
        val broadcastId = arguments?.get("broadcastId") ?: String.empty()
        return arrayOf(analyticsSource, broadcastId as String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Maps the label of a confirmed dialog button to a server analytics event. For example,
    // R.string.publish fires CreateBroadcasts.Publish. Any other string id fires nothing.
    private fun fireAnalyticsEvent(@StringRes stringsRes: Int) {
        when (stringsRes) {
            R.string.cancel -> mViewModel.fireServerEvent(CreateBroadcasts.Cancel())
            R.string.publish -> mViewModel.fireServerEvent(CreateBroadcasts.Publish())
            R.string.unpublish -> mViewModel.fireServerEvent(CreateBroadcasts.Unpublish())
        }
    }

    // buyCost is put into the message through formatCurrency. "Yes" calls buyBroadcast() with no
    // purchases, while onPurchaseSuccess calls it with the purchases from billing.
    private fun showBroadcastBuyConfirmationDialog(buyCost: Double) {
        context?.alert(
                Appcompat,
                message = getString(R.string.broadcast_details_buy_dialog_message).formatCurrency(buyCost),
                title = getString(R.string.buy_broadcast_confirmation_dialog_title)
        ) {
            positiveButton(R.string.yes) {
                mViewModel.buyBroadcast()
            }
            negativeButton(R.string.no) {

            }
        }
                ?.show()
    }

    // The button's own label, lowercased, is formatted into the shared warning message, so a
    // "Publish" button asks about "publish". On "yes" it toggles the publish state first and then
    // logs analytics for the same label.
    private fun showCancelBroadcastDialog(@StringRes actionBtnTextId: Int) {
        context?.alert(
                Appcompat,
                message = String.format(
                        getString(R.string.broadcast_details_action_dialog_message),
                        getString(actionBtnTextId).toLowerCase()
                ),
                title = getString(R.string.warning)
        ) {
            positiveButton(R.string.yes) {
                mViewModel.onPublishUnPublishClicked()
                fireAnalyticsEvent(stringsRes = actionBtnTextId)
            }
            negativeButton(R.string.no) {

            }
        }
                ?.show()
    }

    // Same shape as the publish dialog, but a confirmation deletes through onDeleteClicked. The
    // action label still goes to fireAnalyticsEvent, which fires no event unless it is one of the
    // three mapped ids.
    private fun showDeleteBroadcastDialog(@StringRes actionTextId: Int) {
        context?.alert(
                Appcompat,
                message = String.format(
                        getString(R.string.broadcast_details_action_dialog_message),
                        getString(actionTextId).toLowerCase()
                ),
                title = getString(R.string.warning)
        ) {
            positiveButton(R.string.yes) {
                mViewModel.onDeleteClicked()
                fireAnalyticsEvent(stringsRes = actionTextId)
            }
            negativeButton(R.string.no) {

            }
        }
                ?.show()
    }

    fun goBack() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the billing client along with the view. Because the property is lazy, this
        // creates the client if nothing used it before.
        inAppBilling.destroyBillingClient()
    }

    @Subscribe
    fun onForceRefreshBroadcastDetails(event: LiveBus.ForceRefreshBroadcastDetails) {
        // A bus request to reload fetches data in refreshing mode.
        mViewModel.fetchData(isRefreshing = true)
    }

    @Subscribe
    fun onItemActionClick(action: ItemAction) {
        // While the view model is loading, every item action is dropped, Back included.
        if ((mViewModel.isLoading)) return
        when (action) {
            is ItemAction.Back -> goBack()
            is ItemAction.PostWatchBtnClicked -> {
                mViewModel.fireServerEvent(Broadcasts.WatchPerMinute())
            }
            is ItemAction.PostPlayBroadcastBtnClicked -> {
                mViewModel.fireServerEvent(Broadcasts.VideoClicked())
            }
            is ItemAction.BuyFullBroadcast -> {
                mViewModel.askServerIfEligibleToBuyBroadcast()
            }
            is ItemAction.EditBroadcast -> {
                // Copies the tapped item's fields into the post-broadcast form model. typeChosen
                // is set to true for the editor.
                val broadcastInfo: PostBroadcastInformation = PostBroadcastInformation(
                        broadcastId = action.broadcastId,
                        title = action.title,
                        description = action.description,
                        keywords = action.keywords,
                        bigImage = action.image,
                        date = action.date,
                        cost = action.cost,
                        duration = action.duration,
                        reminders = action.reminders,
                        supportCommunity = action.supportCommunity,
                        broadcasterCalls = action.broadcasterCalls,
                        preRecorded = action.preRecorded,
                        video = action.video,
                        adsEnabled = action.adsEnabled,
                        typeChosen = true,
                        startedDate = action.startedDate
                )

                // The edit analytics event is sent before the editor screen is opened.
                mViewModel.fireServerEvent(CreateBroadcasts.Edit())
                Navigator.openPostBroadcast(
                        activity,
                        info = broadcastInfo,
                        analyticsSource = "broadcastDetails"
                )
            }
            is ItemAction.PublishUnpublishBroadcast -> {
                showCancelBroadcastDialog(actionBtnTextId = action.stringRes)
            }
            is ItemAction.DeleteBroadcast -> {
                showDeleteBroadcastDialog(actionTextId = action.stringRes)
            }
            is ItemAction.NotifyMeAboutBroadcast -> {
                // The reminder values are turned into strings before they reach the view model.
                mViewModel.onNotifyMeButtonClicked(
                        broadcastDate = action.broadcastDate,
                        reminders = action.reminders.map {
                            it.toString()
                        }
                )
            }
            is ItemAction.BookmarkUnBookmarkBroadcast -> {
                mViewModel.onBookmarkUnBookmarkClicked()
            }
            is ItemAction.GoLiveTimerEnded -> {
                // When the go-live countdown ends, the data is fetched again in non-refreshing
                // mode.
                mViewModel.fetchData(isRefreshing = false)
            }
            else -> Unit
        }
    }

    @Subscribe
    fun onListBottomSheetEvent(event: ListBottomSheetEvent) {
        // Only selections from the reminders sheet are handled here. Each selected identifier is
        // parsed with toLong(), which throws NumberFormatException on non-numeric text.
        when (event.requestCode) {
            NOTIFY_ME_REQUEST_CODE -> {
                mViewModel.notifyMeAfter(event.selectedIdentifiers.map { it.toLong() })
            }
        }
    }

    // The base class handles the shared commands first; this method then handles the
    // broadcast-specific ones.
    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        when (command) {
            is BroadcastDetailsCommands.OpenInputSelectionBottomSheet -> {
                val title = getString(R.string.bottom_sheet_picker_broadcast_reminders_title)
                val subtitle =
                        getString(R.string.bottom_sheet_picker_broadcast_reminders_subtitle)
                // Opens the reminders picker with the hour options and current selection from the
                // command. At most 3 reminders can be picked, and the choice returns under
                // NOTIFY_ME_REQUEST_CODE.
                Navigator.openRemindersBottomSheet(
                        activity,
                        title,
                        subtitle,
                        NOTIFY_ME_REQUEST_CODE,
                        command.hoursUiEntities,
                        command.selectedIdentifiers,
                        maxSelection = 3
                )
            }
            is BroadcastDetailsCommands.ShowMessagePopup -> {
                // A plain message whose only button dismisses it.
                activity?.alert(Appcompat, command.message) {
                    positiveButton(R.string.okay) {
                        it.dismiss()
                    }
                }?.show()
            }
            is BroadcastDetailsCommands.ShowBuyBroadcastConfirmationDialog -> {
                showBroadcastBuyConfirmationDialog(command.buyCost)
            }
            is BroadcastDetailsCommands.OpenGpayDialog -> {
                // Runs in the activity's lifecycleScope because launchBillingFlow is called from a
                // coroutine. If the fragment is detached, nothing is launched.
                activity?.let { activity ->
                    activity.lifecycleScope.launch {
                        inAppBilling.launchBillingFlow(
                                activity = this@BroadcastDetailsFragment.activity,
                                product = command.purchaseProduct
                        )
                    }
                }
            }
            is BroadcastDetailsCommands.ConsumeBroadcastPurchasedProduct -> {
                // Consumes the product ids the view model names after a purchase has been handled.
                inAppBilling.consumeProducts(command.productIds)
            }
        }
    }

    override fun onPurchaseFailed(responseCode: Int) {
        // The progress dialog is dismissed on every failure. Only response codes 2 and 3 show a
        // snackbar; any other code closes the dialog and nothing more.
        progressDialog.dismiss()
        when (responseCode) {
            2 -> {
                view?.snackbar(R.string.internet_connection_problem)
            }
            3 -> {
                view?.snackbar(R.string.inapp_purshase_snackbar_google_play_error)
            }
        }
    }

    override fun onPurchaseSuccess(purchases: List<InAppPurchase>) {
        // Purchases reported by billing are handed to the view model's buyBroadcast.
        mViewModel.buyBroadcast(inAppPurchases = purchases)
    }
}
