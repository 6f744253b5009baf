/*
 * Lets one Runnable class serve two controller callbacks. The id chosen at construction decides
 * which static activity method is called when the runnable runs.
 */
package obsaro.pc.bralelia.live.presentation.activity;

import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;

public final class ActivityCallbackRunnable implements Runnable {
    public final int id;
    public final BaseActivityKt activity;

    public ActivityCallbackRunnable(BaseActivityKt activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        // Id 0 needs the activity to be an AdPlayerActivity, and every other id needs a
        // PlayerBaseActivity. A wrong pairing fails with ClassCastException only when run, not
        // when the runnable is built.
        switch(this.id) {
            case 0:
                AdPlayerActivity.runHideController((AdPlayerActivity)this.activity);
                break;
            default:
                PlayerBaseActivity.hideControllerDelayed((PlayerBaseActivity)this.activity);
        }

    }
}
