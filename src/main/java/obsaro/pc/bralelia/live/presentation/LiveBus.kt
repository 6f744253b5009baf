/*
 * Posts UI and broadcast events on the default EventBus instance, so subscribers elsewhere can
 * react without holding a reference to the sender. Each function builds one event, mostly an
 * ItemAction, or passes an item straight through, and EventBus matches subscribers by the event's
 * class. LiveBus holds no state of its own; the two nested types are the only event classes it
 * defines.
 */
package obsaro.pc.bralelia.live.presentation

import org.greenrobot.eventbus.EventBus

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.finances.presentation.model.SplitButtonUiEntity
import obsaro.pc.bralelia.live.presentation.model.NumberTextUiEntity

object LiveBus {

    /**
     * A single shared instance, so every post delivers the same object and subscribers match on
     * its type alone.
     */
    object FinishBroadcastDetailsActivity
    /**
     * Carries only the broadcast id; subscribers receive it by this class.
     */
    class ForceRefreshBroadcastDetails(val broadcastId: String)

    fun postEditBroadcast(
        broadcastId: String,
        title: String,
        description: String,
        keywords: String,
        image: String,
        date: Long,
        cost: Float,
        duration: Long,
        reminders: List<Long>,
        supportCommunity: Boolean,
        broadcasterCalls: Boolean,
        preRecorded: Boolean,
        video: String,
        adsEnabled: Boolean,
        typeChosen: Boolean,
        startedDate: Long
    ) {
        /**
         * All sixteen arguments go to EditBroadcast positionally in the same order, so reordering
         * either list would silently swap same-typed values such as date and startedDate or title
         * and description.
         */
        EventBus.getDefault().post(
            ItemAction.EditBroadcast(
                broadcastId, title, description, keywords, image, date, cost, duration, reminders,
                supportCommunity, broadcasterCalls, preRecorded, video, adsEnabled, typeChosen, startedDate
            )
        )
    }

    fun postWatchBtnClicked() {
        EventBus.getDefault().post(ItemAction.PostWatchBtnClicked)
    }

    fun postPlayBroadcastBtnClicked() {
        EventBus.getDefault().post(ItemAction.PostPlayBroadcastBtnClicked)
    }

    fun postGoLiveTimerEnded() {
        EventBus.getDefault().post(ItemAction.GoLiveTimerEnded)
    }

    fun postCancelBroadcast() {
        // The cancel request is sent as a PublishUnpublishBroadcast carrying the R.string.cancel
        // resource id rather than as an action of its own.
        EventBus.getDefault().post(ItemAction.PublishUnpublishBroadcast(R.string.cancel))
    }

    fun postBookmarkBroadcast() {
        // Likewise, the bookmark request carries the R.string.save resource id inside
        // BookmarkUnBookmarkBroadcast.
        EventBus.getDefault().post(ItemAction.BookmarkUnBookmarkBroadcast(R.string.save))
    }

    fun postNotifyMeAboutBroadcast(date: Long, reminders: List<Long>) {
        EventBus.getDefault().post(
            ItemAction.NotifyMeAboutBroadcast(date, reminders)
        )
    }

    fun postFinishBroadcastDetailsActivity() {
        EventBus.getDefault().post(
            FinishBroadcastDetailsActivity
        )
    }

    fun postForceRefreshBroadcastDetails(broadcastId: String) {
        EventBus.getDefault().post(
            ForceRefreshBroadcastDetails(broadcastId)
        )
    }

    fun postSplitButtonUiEntity(item: SplitButtonUiEntity) {
        // The item itself is the event, so it reaches subscribers whose parameter type is
        // SplitButtonUiEntity; postNumberTextUiEntity works the same way for NumberTextUiEntity.
        EventBus.getDefault().post(item)
    }

    fun postNumberTextUiEntity(item: NumberTextUiEntity) {
        EventBus.getDefault().post(item)
    }

    fun postBack() {
        EventBus.getDefault().post(ItemAction.Back)
    }

}
