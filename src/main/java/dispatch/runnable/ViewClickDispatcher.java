/*
 * Routes view clicks to static handlers chosen by kind; nothing else is captured, so each handler
 * works only from the clicked view it receives.
 */
package dispatch.runnable;

import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment;
import obsaro.pc.bralelia.finances.presentation.viewholder.FinancesGeneralInfoViewHolder;
import obsaro.pc.bralelia.live.presentation.viewholders.BroadcastBannerViewHolder;
import obsaro.pc.bralelia.profile.presentation.viewholder.ProfileHeaderViewHolder;

/**
 * Click listener that forwards to the static handler selected by {@code kind}.
 */
public final class ViewClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;

    /**
     * Only kind is stored, so one instance can be shared by several views that need the same
     * action.
     */
    public ViewClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Kinds 0–3 serve the finances card, 4 the profile header, 5 a fragment root, and 6 and 7
        // the broadcast banner; 8 and any other value unbookmark a banner.
        switch (kind) {
            case 0:
                FinancesGeneralInfoViewHolder.onInfoClick(view);
                break;
            case 1:
                FinancesGeneralInfoViewHolder.onDetailsClick(view);
                break;
            case 2:
                FinancesGeneralInfoViewHolder.onHelpClick(view);
                break;
            case 3:
                FinancesGeneralInfoViewHolder.onHintClick(view);
                break;
            case 4:
                ProfileHeaderViewHolder.onHeaderClick(view);
                break;
            case 5:
                BaseFragment.onRootViewClick(view);
                break;
            case 6:
                BroadcastBannerViewHolder.onCancelClick(view);
                break;
            case 7:
                BroadcastBannerViewHolder.onBookmarkClick(view);
                break;
            default:
                BroadcastBannerViewHolder.onUnbookmarkClick(view);
                break;
        }
    }
}
