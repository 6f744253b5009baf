/*
 * Handles taps on notifications sent as broadcasts by getNotificationPendingIntent: while
 * App.instance.isRunning is true it opens the screen that getIntentByAction picks for the action,
 * otherwise the splash screen with that action, always copying the broadcast's extras.
 */
package obsaro.pc.bralelia.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.splash.presentation.activity.SplashScreenActivity

class NotificationBroadCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (App.instance.isRunning) {
            context?.startActivity(NotificationPlatformActions.getIntentByAction(context, intent?.action).apply {
                intent?.extras?.let { putExtras(it) }
            })
        } else {
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            context?.startActivity(Intent(context, SplashScreenActivity::class.java)
                .setAction(intent?.action)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply { intent?.extras?.let { putExtras(it) } })
        }

    }

}
