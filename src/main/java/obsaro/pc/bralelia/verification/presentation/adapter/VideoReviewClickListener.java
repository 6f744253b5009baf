/*
 * Forwards clicks inside a VideoReviewViewHolder to one of two static handlers on the holder,
 * picked by the type code fixed at construction, so one class serves two views of the same holder.
 */
package obsaro.pc.bralelia.verification.presentation.adapter;

import android.view.View;

public final class VideoReviewClickListener implements View.OnClickListener {
    public final int type;
    public final VerificationAdapter.VideoReviewViewHolder holder;

    public VideoReviewClickListener(VerificationAdapter.VideoReviewViewHolder videoReviewViewHolder, int type) {
        this.type = type;
        this.holder = videoReviewViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes to onFirstViewClick; any non-zero value goes to onSecondViewClick.
        if (this.type != 0) {
            VerificationAdapter.VideoReviewViewHolder.onSecondViewClick(this.holder, view);
        } else {
            VerificationAdapter.VideoReviewViewHolder.onFirstViewClick(this.holder, view);
        }
    }
}
