/*
 * Routes four kinds of PlayerBaseActivity clicks through one listener class. The id given at
 * construction fixes which static handler gets the activity and the clicked view.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import android.view.View;

public final class PlayerBaseClickListener implements View.OnClickListener {
    public final int id;
    public final PlayerBaseActivity activity;

    public PlayerBaseClickListener(PlayerBaseActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0 to 2 have their own cases. Id 3, and any unexpected id, reaches onSkipAdClicked.
        switch(this.id) {
            case 0:
                PlayerBaseActivity.onBackClicked(this.activity, v);
                break;
            case 1:
                PlayerBaseActivity.onPlayPauseClicked(this.activity, v);
                break;
            case 2:
                PlayerBaseActivity.onControllerAreaClicked(this.activity, v);
                break;
            default:
                PlayerBaseActivity.onSkipAdClicked(this.activity, v);
        }

    }
}
