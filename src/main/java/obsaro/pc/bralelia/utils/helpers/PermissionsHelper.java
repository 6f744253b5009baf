package obsaro.pc.bralelia.utils.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The permission sets the app asks for. The sets are built on each call, so a caller may change
 * the array it gets.
 */
public class PermissionsHelper {

    /**
     * Joining a live broadcast films and records the user.
     */
    public static final String[] PERMISSIONSVIDEOCAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Taking a photo: the camera, and the storage the photo is written to.
     */
    public static String[] PERMISSIONSCAMERA() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * Picking from the gallery and saving images; the write permission comes first.
     */
    public static String[] PERMISSIONSGALLERYANDSTORAGE() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * True when every one of permissions is granted (so also for none); false without a context.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
