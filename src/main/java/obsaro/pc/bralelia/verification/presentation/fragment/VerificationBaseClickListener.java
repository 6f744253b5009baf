/*
 * Shared click listener for VerificationBaseFragment subclasses that sends a click to a static
 * handler on the concrete fragment type, chosen by the type code given at construction.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class VerificationBaseClickListener implements View.OnClickListener {
    public final int type;
    public final VerificationBaseFragment fragment;

    public VerificationBaseClickListener(VerificationBaseFragment verificationBaseFragment, int type) {
        this.type = type;
        this.fragment = verificationBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The code decides the cast. With 0 the fragment must be a CameraIdFragment and with any
        // other value a CertificatesVerificationFragment, or the cast throws ClassCastException.
        if (this.type != 0) {
            CertificatesVerificationFragment.onNextButtonClick((CertificatesVerificationFragment) this.fragment, view);
        } else {
            CameraIdFragment.onViewClick((CameraIdFragment) this.fragment, view);
        }
    }
}
