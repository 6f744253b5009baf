/*
 * Routes clicks from several AdPlayerActivity views through one listener class. The id fixed at
 * construction decides which static handler receives the activity and the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import android.view.View;

public final class AdPlayerClickListener implements View.OnClickListener {
    public final int id;
    public final AdPlayerActivity activity;

    public AdPlayerClickListener(AdPlayerActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are matched explicitly. Every other id, not just 2, goes to onCloseAdClick,
        // so adding a handler needs a new case before the default.
        switch(this.id) {
            case 0:
                AdPlayerActivity.onBackClick(this.activity, v);
                break;
            case 1:
                AdPlayerActivity.onPlayPauseClick(this.activity, v);
                break;
            default:
                AdPlayerActivity.onCloseAdClick(this.activity, v);
        }

    }
}
