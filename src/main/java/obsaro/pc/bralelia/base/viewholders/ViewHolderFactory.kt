/*
 * Turns an integer view type into a ready list row. It picks a layout resource for the type,
 * inflates it into the parent, and wraps it in the holder class for the same type. The two when
 * tables are keyed by the same numbers and have to stay in step. getViewHolder inflates whatever
 * getLayoutResFromViewType returns, so a type missing from the layout table gets R.layout.empty
 * under its real holder. Any type missing from both tables falls back to R.layout.empty and
 * EmptyViewHolder. The result is cast to the caller's reified type T.
 */
package obsaro.pc.bralelia.base.viewholders

import android.view.ViewGroup

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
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

object ViewHolderFactory {

    /**
     * This is a pure lookup with no state. Several types share one layout, for example 59 and 63
     * both map to standard_item_square. Type 85 maps to empty_layout_view_holder, which
     * getViewHolder pairs with EmptyLayoutViewHolder.
     */
    fun getLayoutResFromViewType(viewType: Int): Int =
        when (viewType) {
            // Types 4 and 5 map to the two grid layouts used by the recent-chat and recent-call
            // holders.
            4 -> R.layout.user_chat_grid
            5 -> R.layout.user_voice_video_grid
            58 -> R.layout.item_normal
            57 -> R.layout.card_item
            // The shared groups are 59/63, 60/64, 61/65 and 62/69/70. Within each group the second
            // table also uses one holder class.
            59, 63 -> R.layout.standard_item_square
            52 -> R.layout.action_button_view_holder
            48 -> R.layout.title_subtitle_section
            46 -> R.layout.profile_header
            47 -> R.layout.title_chip_section
            49 -> R.layout.reviews_section
            50 -> R.layout.reviews_item
            // Types 53 and 54 get different outlined-button layouts but the same
            // ActionIconButtonSubViewHolder class.
            53 -> R.layout.outlined_button_circle
            54 -> R.layout.outlined_button_rectangle
            55 -> R.layout.section_list_view_holder
            56 -> R.layout.section_list_card_view_holder
            60, 64 -> R.layout.standard_item_rectangle
            45 -> R.layout.chart_model_view_holder
            61, 65 -> R.layout.standard_item_rectangle_long
            66 -> R.layout.standard_item_rectangle_horizontal
            62, 69, 70 -> R.layout.standard_item_circle
            68 -> R.layout.standard_item_circle_horizontal
            // Type 71 maps to button_shaped_text, which getViewHolder wraps in
            // NumberTextViewHolder.
            71 -> R.layout.button_shaped_text
            72 -> R.layout.timed_button_view_holder
            73 -> R.layout.status_model_view_holder
            74 -> R.layout.banner_button_view_holder
            75 -> R.layout.double_state_item_view_holder
            76 -> R.layout.broadcast_banner_view_holder
            77 -> R.layout.outlined_button
            78 -> R.layout.country_view_holder
            79 -> R.layout.text_view_holder
            17 -> R.layout.payment_method_view_holder
            80 -> R.layout.log_view_holder
            36 -> R.layout.notification_item
            43 -> R.layout.finances_general_info_viewholder
            89 -> R.layout.button_split_text
            87 -> R.layout.standard_item_rectangle_long_reversed
            86 -> R.layout.row_actioned_item
            88 -> R.layout.ad_banner_item
            82 -> R.layout.withdrawal_solution_view_holder
            83 -> R.layout.availavility_item
            85 -> R.layout.empty_layout_view_holder
            // Type 0 is the loading row, which is paired with LoadingViewHolder.
            0 -> R.layout.layout_loading_item
            else -> R.layout.empty
        }

    /**
     * Each branch builds a different holder class, so the when expression's type widens to a
     * common supertype and the compiler warns about the implicit cast, which this annotation
     * silences. Because T is reified in an inline function, the final "as T" is checked at runtime
     * against T's class. So if a caller asks for a T that does not match the holder built for
     * viewType, a ClassCastException is thrown here. The function is public on a public object, so
     * inlining it into callers is allowed.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    inline fun <I : BaseUiEntity, reified T : BaseViewHolder<I>> getViewHolder(parent: ViewGroup, viewType: Int): T =
        parent.inflate(getLayoutResFromViewType(viewType)).let { itemView ->
            when (viewType) {
                4 -> RecentChatViewHolder(itemView)
                5 -> RecentCallViewHolder(itemView)
                58 -> ActionItemViewHolder(itemView)
                59, 63 -> StandardItemSquareViewHolder(itemView)
                57 -> ActionItemCardViewHolder(itemView)
                52 -> ActionButtonViewHolder(itemView)
                48 -> TitleSubtitleViewHolder(itemView)
                46 -> ProfileHeaderViewHolder(itemView)
                47 -> ChipsGroupViewHolder(itemView)
                49 -> ReviewsSectionViewHolder(itemView)
                50 -> ReviewViewHolder(itemView)
                // Types 53 and 54 share this class, so the class has to work with both
                // outlined-button layouts.
                53 -> ActionIconButtonSubViewHolder(itemView)
                54 -> ActionIconButtonSubViewHolder(
                    itemView
                )
                55 -> SectionListViewHolder(itemView)
                56 -> SectionListViewHolderCard(itemView)
                60, 64 -> StandardItemRectangleViewHolder(itemView)
                45 -> ChartModelViewHolder(itemView)
                61, 65 -> StandardItemRectangleLongViewHolder(itemView)
                66 -> StandardItemRectangleHorizontalViewHolder(itemView)
                // Types 62, 69 and 70 all build StandardItemCircleViewHolder on the shared
                // standard_item_circle layout.
                62, 69, 70 -> StandardItemCircleViewHolder(itemView)
                68 -> StandardItemCircleHorizontalViewHolder(
                    itemView
                )
                72 -> TimedButtonViewHolder(itemView)
                73 -> StatusModelViewHolder(itemView)
                74 -> BannerButtonViewHolder(itemView)
                75 -> DoubleStateItemViewHolder(
                    itemView
                )
                76 -> BroadcastBannerViewHolder(itemView)
                77 -> ActionButtonSubViewHolder(itemView)
                78 -> CountryViewHolder(itemView)
                79 -> SimpleTextViewHolder(itemView)
                17 -> PaymentMethodViewHolder(itemView)
                80 -> LogsViewHolder(itemView)
                // Type 71 sits out of numeric order but still pairs with button_shaped_text in the
                // layout table.
                71 -> NumberTextViewHolder(itemView)
                36 -> NotificationViewHolder(itemView)
                43 -> FinancesGeneralInfoViewHolder(
                    itemView
                )
                // Type 85 builds EmptyLayoutViewHolder on empty_layout_view_holder.
                85 -> EmptyLayoutViewHolder(itemView)
                89 -> SplitButtonViewHolder(itemView)
                82 -> WithdrawalSolutionViewHolder(itemView)
                83 -> AvailabilityItemViewHolder(itemView)
                87 -> StandardItemRectangleLongReversedViewHolder(itemView)
                86 -> RowActionedItemViewHolder(itemView)
                88 -> AdBannerItemViewHolder(itemView)
                // Type 0 builds LoadingViewHolder. Every unmatched type, including negative ones,
                // falls through to EmptyViewHolder on R.layout.empty.
                0 -> LoadingViewHolder(itemView)
                else -> EmptyViewHolder(itemView)
            }
        } as T
}
