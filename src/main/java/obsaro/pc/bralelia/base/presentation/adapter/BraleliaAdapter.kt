/*
 * Turns a RecyclerView view-type integer into a view holder for BaseAdapter. getViewHolder first
 * inflates the layout that ViewHolderFactory gives for the type, then picks the holder class by
 * the same integer, so each number means one layout and one holder. The chosen holder is cast to
 * BaseViewHolder<BaseUiEntity>, which lets the base adapter bind any UI entity through one holder
 * type.
 */
package obsaro.pc.bralelia.base.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.base.viewholders.EmptyLayoutViewHolder
import obsaro.pc.bralelia.base.viewholders.LoadingViewHolder
import obsaro.pc.bralelia.base.viewholders.ViewHolderFactory
import obsaro.pc.bralelia.common.presentation.extensions.inflate
import obsaro.pc.bralelia.common.presentation.viewholder.ActionItemCardViewHolder
import obsaro.pc.bralelia.common.presentation.viewholder.ActionItemViewHolder
import obsaro.pc.bralelia.common.presentation.viewholder.ChartModelViewHolder
import obsaro.pc.bralelia.common.presentation.viewholder.RowActionedItemViewHolder
import obsaro.pc.bralelia.common.presentation.viewholder.SectionListViewHolder
import obsaro.pc.bralelia.common.presentation.viewholder.SectionListViewHolderCard
import obsaro.pc.bralelia.common.presentation.viewholder.StatusModelViewHolder
import obsaro.pc.bralelia.consultations.presentation.viewholder.RecentCallViewHolder
import obsaro.pc.bralelia.consultations.presentation.viewholder.RecentChatViewHolder
import obsaro.pc.bralelia.finances.presentation.viewholder.FinancesGeneralInfoViewHolder
import obsaro.pc.bralelia.finances.presentation.viewholder.LogsViewHolder
import obsaro.pc.bralelia.finances.presentation.viewholder.PaymentMethodViewHolder
import obsaro.pc.bralelia.finances.presentation.viewholder.SplitButtonViewHolder
import obsaro.pc.bralelia.finances.presentation.viewholder.WithdrawalSolutionViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.ActionButtonSubViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.AdBannerItemViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.BannerButtonViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.BroadcastBannerViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.DoubleStateItemViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.NumberTextViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemCircleHorizontalViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemCircleViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemRectangleHorizontalViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemRectangleLongReversedViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemRectangleLongViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemRectangleViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.StandardItemSquareViewHolder
import obsaro.pc.bralelia.live.presentation.viewholders.TimedButtonViewHolder
import obsaro.pc.bralelia.notification.presentation.NotificationViewHolder
import obsaro.pc.bralelia.pickers.presentation.viewholder.CountryViewHolder
import obsaro.pc.bralelia.pickers.presentation.viewholder.SimpleTextViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.ActionButtonViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.ActionIconButtonSubViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.ChipsGroupViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.EmptyViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.ProfileHeaderViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.ReviewViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.ReviewsSectionViewHolder
import obsaro.pc.bralelia.profile.presentation.viewholder.TitleSubtitleViewHolder
import obsaro.pc.bralelia.settings.presentation.viewholder.AvailabilityItemViewHolder

/**
 * The RecyclerView is only passed on to BaseAdapter; getViewHolder is the only member overridden
 * here.
 */
class BraleliaAdapter(recyclerView: RecyclerView) : BaseAdapter(recyclerView) {
    /**
     * Reads no state beyond viewType, and every call inflates a new view for the chosen holder.
     */
    override fun getViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseUiEntity> {
        // Inflation comes before the type is matched. An unlisted type such as 67 still inflates
        // the layout the factory returns for 67, and that view is then wrapped in the fallback
        // holder.
        val v = parent.inflate(ViewHolderFactory.getLayoutResFromViewType(viewType))
        // Unknown view types fall back to an empty holder
        return when (viewType) {
            0 -> LoadingViewHolder(v)
            4 -> RecentChatViewHolder(v)
            5 -> RecentCallViewHolder(v)
            17 -> PaymentMethodViewHolder(v)
            36 -> NotificationViewHolder(v)
            43 -> FinancesGeneralInfoViewHolder(v)
            45 -> ChartModelViewHolder(v)
            46 -> ProfileHeaderViewHolder(v)
            47 -> ChipsGroupViewHolder(v)
            48 -> TitleSubtitleViewHolder(v)
            49 -> ReviewsSectionViewHolder(v)
            50 -> ReviewViewHolder(v)
            52 -> ActionButtonViewHolder(v)
            // Types 53 and 54 build the same ActionIconButtonSubViewHolder, so the holder code
            // cannot tell them apart; each one gets only the layout inflated for its own number.
            53 -> ActionIconButtonSubViewHolder(v)
            54 -> ActionIconButtonSubViewHolder(v)
            55 -> SectionListViewHolder(v)
            56 -> SectionListViewHolderCard(v)
            57 -> ActionItemCardViewHolder(v)
            58 -> ActionItemViewHolder(v)
            // Paired types share one holder class. 59 and 63 both give
            // StandardItemSquareViewHolder, each with the layout inflated for its own number; the
            // next three lines pair types the same way.
            59, 63 -> StandardItemSquareViewHolder(v)
            60, 64 -> StandardItemRectangleViewHolder(v)
            61, 65 -> StandardItemRectangleLongViewHolder(v)
            // Three types, 62, 69 and 70, reuse the circle holder. Adding a number to this branch
            // changes only the holder class; its layout still comes from the factory.
            62, 69, 70 -> StandardItemCircleViewHolder(v)
            66 -> StandardItemRectangleHorizontalViewHolder(v)
            68 -> StandardItemCircleHorizontalViewHolder(v)
            71 -> NumberTextViewHolder(v)
            72 -> TimedButtonViewHolder(v)
            73 -> StatusModelViewHolder(v)
            74 -> BannerButtonViewHolder(v)
            75 -> DoubleStateItemViewHolder(v)
            76 -> BroadcastBannerViewHolder(v)
            77 -> ActionButtonSubViewHolder(v)
            78 -> CountryViewHolder(v)
            79 -> SimpleTextViewHolder(v)
            80 -> LogsViewHolder(v)
            82 -> WithdrawalSolutionViewHolder(v)
            83 -> AvailabilityItemViewHolder(v)
            // Type 85 builds EmptyLayoutViewHolder. This is a different class from the
            // EmptyViewHolder fallback, which unlisted types such as 81 or 84 reach.
            85 -> EmptyLayoutViewHolder(v)
            86 -> RowActionedItemViewHolder(v)
            87 -> StandardItemRectangleLongReversedViewHolder(v)
            88 -> AdBannerItemViewHolder(v)
            // 89 is the highest type listed here, so any larger number, for example 90, reaches
            // the fallback unless a branch is added for it.
            89 -> SplitButtonViewHolder(v)
            else -> EmptyViewHolder(v)
        } as BaseViewHolder<BaseUiEntity>

    }
}
