/*
 * Routes clicks from VerificationActivity views to one of two static handlers on the activity. The
 * handler is chosen by the type code given at construction, so one class serves both buttons with
 * one instance per view.
 */
package obsaro.pc.bralelia.verification.presentation.activity;

import android.view.View;

public final class VerificationActivityClickListener implements View.OnClickListener {
    public final int type;
    public final VerificationActivity activity;

    public VerificationActivityClickListener(VerificationActivity verificationActivity, int type) {
        this.type = type;
        this.activity = verificationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the entrance start handler; every other value, negatives included,
        // selects the container skip handler.
        if (this.type != 0) {
            VerificationActivity.onContainerSkipButtonClick(this.activity, view);
        } else {
            VerificationActivity.onEntranceStartButtonClick(this.activity, view);
        }
    }
}
