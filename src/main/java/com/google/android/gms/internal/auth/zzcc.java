/*
 * Reports whether the current Android user is still locked. Once an unlock has been seen, it is
 * remembered in a static flag, so later calls return false without querying UserManager. Below API
 * 24 the flag starts true and the answer is always false.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.GuardedBy;

import com.google.android.gms.internal.ads.b_2;

public final class zzcc {
    /**
     * Declared volatile so the unsynchronized first read in zza sees a value set inside the lock.
     */
    private static volatile boolean zzb = !zzb();

    /**
     * Cached UserManager obtained from b_2.p. It is dropped after a NullPointerException or once
     * the user is unlocked.
     */
    @GuardedBy("DirectBootUtils.class")
    private static UserManager zza;

    // Returns true while the user is still locked; checks at most twice, as UserManager may throw.
    public static boolean zza(Context context) {
        // The flag is checked once without the lock and again inside it, so callers after an
        // unlock skip synchronization.
        if (zzb() && !zzb) {
            boolean unlocked;
            synchronized (zzcc.class) {
                if (zzb) {
                    return false;
                }
                int attempt = 0;
                while (true) {
                    // If both attempts threw, unlocked stays false and zza reports the user as
                    // locked.
                    if (attempt >= 2) {
                        unlocked = false;
                        break;
                    }
                    if (zza == null) {
                        zza = (UserManager) b_2.p(context);
                    }
                    UserManager userManager = zza;
                    // A missing UserManager is treated as unlocked.
                    if (userManager == null) {
                        unlocked = true;
                        break;
                    }
                    try {
                        // A user that is not running also counts as unlocked.
                        unlocked = userManager.isUserUnlocked()
                                || !userManager.isUserRunning(android.os.Process.myUserHandle());
                        break;
                    } catch (NullPointerException e) {
                        Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                        zza = null;
                        attempt++;
                    }
                }
                if (unlocked) {
                    zza = null;
                }
                if (unlocked) {
                    zzb = true;
                }
            }
            return !unlocked;
        }
        return false;
    }

    private zzcc() {
    }

    public static boolean zzb() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
