/*
 * Routes launcher results back to a BaseFragment. The type number fixed at construction selects
 * one of five static handlers and the cast applied to the result. The results covered are activity
 * results, permission maps, a gallery Uri and two Boolean outcomes.
 */
package obsaro.pc.bralelia.base.presentation.fragment;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class BaseFragmentResultCallback implements ActivityResultCallback {
    public final int callbackType;
    public final BaseFragment fragment;

    public BaseFragmentResultCallback(BaseFragment baseFragment, int i) {
        this.callbackType = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Types 0 to 3 have their own handlers, while 4 and every other value reach the photo
        // handler. The object must match the cast of the chosen branch or a ClassCastException is
        // thrown.
        switch (this.callbackType) {
            case 0:
                BaseFragment.handleActivityResult(this.fragment, (ActivityResult) obj);
                return;
            case 1:
                BaseFragment.handlePermissionsResult(this.fragment, (Map) obj);
                return;
            case 2:
                BaseFragment.handleGalleryResult(this.fragment, (Uri) obj);
                return;
            case 3:
                BaseFragment.handleCameraResult(this.fragment, (Boolean) obj);
                return;
            default:
                BaseFragment.handlePhotoResult(this.fragment, (Boolean) obj);
                return;
        }
    }
}
