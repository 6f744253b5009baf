/*
 * Dispatches clicks on PassportVerificationFragment views to one of four static fragment handlers,
 * selected by the type code stored when the listener is built. It passes the fragment so the
 * handler works on that instance.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class PassportVerificationClickListener implements View.OnClickListener {
    public final int type;
    public final PassportVerificationFragment fragment;

    public PassportVerificationClickListener(PassportVerificationFragment passportVerificationFragment, int type) {
        this.type = type;
        this.fragment = passportVerificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 to 2 pick the first three handlers in order; the returns stop fall-through.
        switch (this.type) {
            case 0:
                PassportVerificationFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                PassportVerificationFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                PassportVerificationFragment.onThirdViewClick(this.fragment, view);
                return;
            // Any code other than 0, 1 or 2, for example 3 or 9, ends here at onFourthViewClick.
            default:
                PassportVerificationFragment.onFourthViewClick(this.fragment, view);
                return;
        }
    }
}
