/*
 * Turns one click listener class into four, chosen by the action code fixed at construction, and
 * forwards each click with the fragment to the matching static handler on
 * UpdateUserInfoFragment$initViews$1.
 */
package obsaro.pc.bralelia.userinfo.presentation.viewmodel;

import android.view.View;

public final class UpdateUserInfoClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateUserInfoFragment fragment;

    public UpdateUserInfoClickListener(UpdateUserInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 is profile photo, 1 profession and 2 specialty; every other value, including
        // out-of-range ones, goes to the language handler.
        switch (action) {
            case 0:
                UpdateUserInfoFragment$initViews$1.onProfilePhotoClick(fragment, view);
                return;
            case 1:
                UpdateUserInfoFragment$initViews$1.onProfessionClick(fragment, view);
                return;
            case 2:
                UpdateUserInfoFragment$initViews$1.onSpecialtyClick(fragment, view);
                return;
            default:
                UpdateUserInfoFragment$initViews$1.onLanguageClick(fragment, view);
                return;
        }
    }
}
