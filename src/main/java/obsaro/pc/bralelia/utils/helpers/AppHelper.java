/*
 * Reports whether the calling app's package appears in any running process marked as foreground
 * importance.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.app.ActivityManager;
import android.content.Context;

public class AppHelper {

    /**
     * Scans every running process and its package list, and returns on the first foreground
     * process that lists this package.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // Reached when no foreground process lists this package, which includes the case of an
        // empty process list.
        return false;
    }
}
