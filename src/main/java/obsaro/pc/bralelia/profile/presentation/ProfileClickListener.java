/*
 * Routes one view click to a static ProfileFragment handler chosen by clickId: 0 calls the
 * paid-service handler, 1 the free-service handler, and any other value the no-service handler.
 */
package obsaro.pc.bralelia.profile.presentation;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int clickId;

    public ProfileClickListener(ProfileFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                ProfileFragment.onPaidServiceButtonClicked(this.fragment, view);
                break;
            case 1:
                ProfileFragment.onFreeServiceButtonClicked(this.fragment, view);
                break;
            // Any clickId other than 0 or 1, including negative values, lands here.
            default:
                ProfileFragment.onNoServiceButtonClicked(this.fragment, view);
                break;
        }
    }
}
