/*
 * Routes a click on a banner row to one of two static handlers in BroadcastBannerViewHolder,
 * passing the entity captured at construction and the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.viewholders;

import android.view.View;

import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity;

// Shared click listener; handlerIndex selects which handler runs.
public final class BroadcastBannerClickListener implements View.OnClickListener {

    public final int handlerIndex;
    public final BroadcastBannerUiEntity entity;

    public BroadcastBannerClickListener(BroadcastBannerUiEntity entity, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.handlerIndex) {
            case 0:
                BroadcastBannerViewHolder.onNotifyClick(this.entity, v);
                return;
            // Every index other than 0, negative ones included, runs onEditClick.
            default:
                BroadcastBannerViewHolder.onEditClick(this.entity, v);
                return;
        }
    }
}
