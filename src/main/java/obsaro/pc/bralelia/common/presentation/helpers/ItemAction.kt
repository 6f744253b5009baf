/*
 * Defines the closed set of UI actions that item views can report, so a receiver can handle them
 * with an exhaustive when. Actions with no payload are singleton objects. Actions that carry data
 * are classes whose fields hold what the handler needs, such as a string resource id, a payment
 * method entity or the full set of broadcast edit fields. The companion's integer codes are
 * separate from the subclasses, and nothing here maps one to the other.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import androidx.annotation.StringRes
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.consultations.data.model.RecentCallUiEntity
import obsaro.pc.bralelia.consultations.data.model.RecentChatUiEntity
import obsaro.pc.bralelia.finances.presentation.model.PaymentMethodUiEntity
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity

/**
 * link defaults to an empty string, and every subclass here calls the constructor with no
 * arguments, so link is empty for each of them.
 */
sealed class ItemAction(val link: String = String.empty()) {
    object NoAction : ItemAction()
    object Cashout : ItemAction()
    object Gallery : ItemAction()
    object Back : ItemAction()
    object EditProfile : ItemAction()
    object BecomeAnExpert : ItemAction()
    object ConvertBraleliaCoins : ItemAction()
    object AddFunds : ItemAction()
    object GoLiveTimerEnded : ItemAction()
    object AvailabilitySchedule : ItemAction()
    object ReportUser : ItemAction()
    object BlocUnblockUser : ItemAction()
    object PostPlayBroadcastBtnClicked : ItemAction()
    object PostWatchBtnClicked : ItemAction()
    object BankDetails : ItemAction()
    object BuyFullBroadcast : ItemAction()

    /**
     * These payload subclasses are plain classes, not data classes, so two instances with equal
     * fields are not equal under == and each event needs its own instance.
     */
    class CreateBroadcast(val prerecorded: Boolean):ItemAction()
    class DepositPaymentMethodClicked(val paymentMethodUiEntity: PaymentMethodUiEntity):ItemAction()
    class BlockUnblock(val doubleStateItemUiEntity: DoubleStateItemUiEntity):ItemAction()
    class FollowUnfollow(val doubleStateItemUiEntity: DoubleStateItemUiEntity):ItemAction()
    class DeleteBroadcast(@StringRes val stringRes: Int):ItemAction()
    class BookmarkUnBookmarkBroadcast(@StringRes val stringRes: Int):ItemAction()
    class PublishUnpublishBroadcast(@StringRes val stringRes: Int):ItemAction()
    class NavigateToSeeAll(val type: String, val text: String):ItemAction()
    /**
     * skip is typed as Number, so a handler must convert it, for example with toInt(), before
     * using it as an offset.
     */
    class LoadMore(val type: String, val skip: Number):ItemAction()
    class WithdrawalSolutionClicked(val providerName: String):ItemAction()
    class NotifyMeAboutBroadcast(val broadcastDate: Long, val reminders: List<Long>):ItemAction()
    /**
     * Carries every editable broadcast field at once. date, duration and startedDate are Long and
     * cost is Float, with no range checked here.
     */
    class EditBroadcast(val broadcastId:String,val title:String,
    val description:String,
    val keywords:String,
    val image:String,
    val date: Long,
    val cost: Float,
    val duration: Long,
    val reminders: List<Long>,
    val supportCommunity:Boolean,
    val broadcasterCalls: Boolean,
    val preRecorded: Boolean,
    val video: String,
    val adsEnabled: Boolean,
    val typeChosen: Boolean,
    val startedDate: Long):ItemAction()

    class RecentCallCellClicked(val recentCallUiModel: RecentCallUiEntity):ItemAction()
    class RecentChatCellClicked(val recentChatUiModel: RecentChatUiEntity):ItemAction()

    class BuyCoins(val id: String, val popupMessage: String):ItemAction()
    class BuyUnlockCoins(val id: String, val popupMessage: String):ItemAction()

    class PokeUserAction(val userId: String, val callId: String, val type: String):ItemAction()

    /**
     * Plain Int constants with distinct values, so each can stand for one case in a comparison.
     * They are not in declaration order, since 1005 comes before 1004.
     */
    companion object {
        const val BUY_COINS = 1000
        const val BUY_FULL_BROADCAST = 1001
        const val FOLLOW_UNFOLLOW = 1002
        const val GO_LIVE = 1003
        const val CANCEL_BROADCAST = 1005
        const val UNPUBLISH_BROADCAST = 1004
        const val BLOCK_UNBLOCK = 1007
        const val DELETE_BROADCAST = 1008
        const val BUY_UNLOCKCOINS = 1009
        const val CREATE_LIVE_BROADCASTS = 1010
        const val CREATE_PRERECORDED_BROADCASTS = 1011
    }
}
