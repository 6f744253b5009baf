/*
 * Forwards clicks on InsertUserInfoFragment views to one of two static fragment handlers, chosen
 * by the type code fixed at construction.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class InsertUserInfoClickListener implements View.OnClickListener {
    public final int type;
    public final InsertUserInfoFragment fragment;

    public InsertUserInfoClickListener(InsertUserInfoFragment insertUserInfoFragment, int type) {
        this.type = type;
        this.fragment = insertUserInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 runs onSecondViewClick and any non-zero type runs onFirstViewClick, so a caller
        // must pick its code from this mapping, not from the handler names.
        if (this.type != 0) {
            InsertUserInfoFragment.onFirstViewClick(this.fragment, view);
        } else {
            InsertUserInfoFragment.onSecondViewClick(this.fragment, view);
        }
    }
}
