/*
 * Dispatches clicks on FaceVerificationFragment views to one of two static fragment handlers,
 * selected by the stored type code. The fragment is passed along so the static handler acts on
 * that instance.
 */
package obsaro.pc.bralelia.verification.presentation.fragment;

import android.view.View;

public final class FaceVerificationClickListener implements View.OnClickListener {
    public final int type;
    public final FaceVerificationFragment fragment;

    public FaceVerificationClickListener(FaceVerificationFragment faceVerificationFragment, int type) {
        this.type = type;
        this.fragment = faceVerificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Zero calls onSetupViewClick; any other value calls onClickListenerViewClick.
        if (this.type != 0) {
            FaceVerificationFragment.onClickListenerViewClick(this.fragment, view);
        } else {
            FaceVerificationFragment.onSetupViewClick(this.fragment, view);
        }
    }
}
