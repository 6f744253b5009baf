/*
 * Forwards clicks on ReviewVerificationFragment views to one of two static fragment handlers,
 * picked by the type code fixed at construction, so one class serves two buttons.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class ReviewVerificationClickListener implements View.OnClickListener {
    public final int type;
    public final ReviewVerificationFragment fragment;

    public ReviewVerificationClickListener(ReviewVerificationFragment reviewVerificationFragment, int type) {
        this.type = type;
        this.fragment = reviewVerificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Zero reaches onFirstViewClick; any non-zero code, negative ones included, reaches
        // onSecondViewClick.
        if (this.type != 0) {
            ReviewVerificationFragment.onSecondViewClick(this.fragment, view);
        } else {
            ReviewVerificationFragment.onFirstViewClick(this.fragment, view);
        }
    }
}
