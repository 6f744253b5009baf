package obsaro.pc.bralelia.voip.utils

import android.app.Activity
import android.content.Context
import android.os.PowerManager

/**
 * Turns the screen off while the phone is held to the ear during a voice call, through the
 * proximity wake lock. Devices without that lock are left alone.
 */
class ProximitySensor(activity: Activity) {

    private val wakeLock: PowerManager.WakeLock? =
        (activity.getSystemService(Context.POWER_SERVICE) as PowerManager).let { powerManager ->
            if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "bralelia:proximity")
            } else {
                null
            }
        }

    /**
     * Called again while already held, it does nothing.
     */
    fun onActivityResumed() {
        wakeLock?.takeIf { !it.isHeld }?.acquire()
    }

    fun onActivityDestroyed() {
        wakeLock?.takeIf { it.isHeld }?.release()
    }
}
