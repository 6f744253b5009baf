/*
 * Routes view clicks to handlers that need two captured values besides the clicked view. Kind,
 * first and second are fixed at construction. On a click, first and second are cast to the types
 * the chosen handler expects and passed in that order, followed by the view.
 */
package dispatch.view;

import obsaro.pc.bralelia.certificates.adapters.UserGalleryDetailsAdapter;
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;
import obsaro.pc.bralelia.databinding.FragmentCouponDetailsBinding;
import obsaro.pc.bralelia.finances.presentation.adapter.DepositAmountsAdapter;
import obsaro.pc.bralelia.finances.presentation.model.DepositItem;
import obsaro.pc.bralelia.live.presentation.model.AdBannerUiEntity;
import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity;
import obsaro.pc.bralelia.live.presentation.viewholders.AdBannerItemViewHolder;
import obsaro.pc.bralelia.live.presentation.viewholders.BroadcastBannerViewHolder;
import obsaro.pc.bralelia.main.activities.MainActivity;
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment;
import obsaro.pc.bralelia.notification.domain.model.ActionEntity;
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity;
import obsaro.pc.bralelia.notification.presentation.NotificationViewHolder;
import obsaro.pc.bralelia.verification.presentation.adapter.HorizontalImageAdapter;
import obsaro.pc.bralelia.verification.presentation.adapter.Images;
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer;

/**
 * Click listener that forwards to the handler selected by {@code kind}, passing two captured values.
 */
public final class PairClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * Its type varies by kind: an adapter, view holder, UI entity, activity, binding or link
     * String.
     */
    public final Object first;
    /**
     * Sometimes the same type as first (kinds 2 and 4 take two UI entities), sometimes the view
     * holder or fragment that owns the click.
     */
    public final Object second;

    /**
     * Values come before kind, in the order the handlers take them; swapping first and second
     * makes the casts fail at click time.
     */
    public PairClickDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Kinds 0 through 9 each name one handler; 10 and any other value remove an image from the
        // horizontal image adapter.
        switch (kind) {
            case 0:
                DepositAmountsAdapter.AmountViewHolder.onAmountClick((DepositAmountsAdapter) first, (DepositItem) second, view);
                break;
            case 1:
                UserGalleryDetailsAdapter.GalleryImageViewHolder.onImageClick((UserGalleryDetailsAdapter.GalleryImageViewHolder) first, (UserGalleryWorkItem) second, view);
                break;
            case 2:
                AdBannerItemViewHolder.onWatchClicked((AdBannerUiEntity) first, (AdBannerUiEntity) second, view);
                break;
            case 3:
                // Kinds 3 and 5 differ from 2 and 4 by passing the view holder as second, which
                // the share handlers take in place of a second entity.
                AdBannerItemViewHolder.onShareClicked((AdBannerUiEntity) first, (AdBannerItemViewHolder) second, view);
                break;
            case 4:
                BroadcastBannerViewHolder.onPlayBroadcastClick((BroadcastBannerUiEntity) first, (BroadcastBannerUiEntity) second, view);
                break;
            case 5:
                BroadcastBannerViewHolder.onShareClick((BroadcastBannerUiEntity) first, (BroadcastBannerViewHolder) second, view);
                break;
            case 6:
                MainActivity.onTimerFrameClick((MainActivity) first, (FreeConsultationTimer) second, view);
                break;
            case 7:
                ExpertSuccessFragment.onCouponSubmitClick((FragmentCouponDetailsBinding) first, (ExpertSuccessFragment) second, view);
                break;
            case 8:
                // First is the link String to open, with the fragment as second.
                ExpertSuccessFragment.onOpenLinkClick((String) first, (ExpertSuccessFragment) second, view);
                break;
            case 9:
                NotificationViewHolder.onActionButtonClick((NotificationEntity) first, (ActionEntity) second, view);
                break;
            default:
                HorizontalImageAdapter.ImageViewHolder.onRemoveClicked((HorizontalImageAdapter) first, (Images) second, view);
                break;
        }
    }
}
