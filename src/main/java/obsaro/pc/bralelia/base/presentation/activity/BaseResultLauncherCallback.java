/*
 * Adapts one ActivityResultCallback to two kinds of launcher result for a
 * BaseResultLauncherActivityKt. The type number given at construction decides whether the incoming
 * object is cast to an ActivityResult or to a permission map. It then passes the object to the
 * matching static dispatcher.
 */
package obsaro.pc.bralelia.base.presentation.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class BaseResultLauncherCallback implements ActivityResultCallback {
    public final int callbackType;
    public final BaseResultLauncherActivityKt activity;

    public BaseResultLauncherCallback(BaseResultLauncherActivityKt baseResultLauncherActivity, int i) {
        this.callbackType = i;
        this.activity = baseResultLauncherActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Any type other than 0 is treated as a permissions result, so the object passed in must
        // then be a Map or the cast throws.
        switch (this.callbackType) {
            case 0:
                BaseResultLauncherActivityKt.dispatchActivityResult(this.activity, (ActivityResult) obj);
                return;
            default:
                BaseResultLauncherActivityKt.dispatchPermissionsResult(this.activity, (Map) obj);
                return;
        }
    }
}
