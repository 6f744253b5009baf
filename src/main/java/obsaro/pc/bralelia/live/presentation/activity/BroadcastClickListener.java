/*
 * Handles four kinds of BroadcastActivity clicks with one listener class. Each instance is fixed
 * to one static handler by the id it is built with, and passes the activity and the clicked view
 * along.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import android.view.View;

public final class BroadcastClickListener implements View.OnClickListener {
    public final int id;
    public final BroadcastActivity activity;

    public BroadcastClickListener(BroadcastActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0 to 2 are matched explicitly. Id 3, and any out-of-range id, falls through to
        // onSwitchCameraClicked.
        switch(this.id) {
            case 0:
                BroadcastActivity.onStartBroadcastClicked(this.activity, v);
                break;
            case 1:
                BroadcastActivity.onContainerClicked(this.activity, v);
                break;
            case 2:
                BroadcastActivity.onBackClicked(this.activity, v);
                break;
            default:
                BroadcastActivity.onSwitchCameraClicked(this.activity, v);
        }

    }
}
