/*
 * Builds, routes and posts the app's notifications through the platform notification service.
 * createBuilder registers the channel through createChannelIfNeeded before returning a builder
 * with shared defaults, and showNotification posts the built result under its id. Taps are routed
 * by getNotificationPendingIntent as a broadcast to NotificationBroadCastReceiver carrying the
 * action and notification id, and that receiver turns the action into a target activity with
 * getIntentByAction. getNotificationIntent builds the same kind of activity intent directly,
 * bypassing the receiver.
 */
package obsaro.pc.bralelia.notifications

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlin.jvm.JvmStatic
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.consultations.presentation.activity.ConsultationsActivity
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsRequestActivityKt
import obsaro.pc.bralelia.live.presentation.activity.BroadcastDetailsActivity
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.messaging.presentation.ChatActivity
import obsaro.pc.bralelia.notification.presentation.NotificationCenterActivityKt
import obsaro.pc.bralelia.notifications.NotificationsConfig.ChannelIds.SILENT_CHANNEL_ID
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.BUNDLED_CHAT_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.CHAT_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.FREE_CONSULTATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.INFO_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.MISSED_CALL_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.NOTIFY_ME_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.POKE_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentActions.TIP_NOTIFICATION_CLICKED
import obsaro.pc.bralelia.notifications.NotificationsConfig.IntentExtras.NOTIFICATION_ID_KEY
import obsaro.pc.bralelia.profile.presentation.ProfileActivity

object NotificationPlatformActions {
    fun clearNotification(vararg notiId: Int) {
        val manager = App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (i in notiId) {
            manager.cancel(i)
        }
    }

    @JvmStatic
    fun clearAllNotifications() {
        (App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }

    /**
     * The defaults are set before builderBlock runs, so the block can override any of them. apply
     * discards the block's return value, so only its changes to the builder count.
     */
    @JvmStatic
    fun createBuilder(
        channelId: String,
        builderBlock: NotificationCompat.Builder.() -> NotificationCompat.Builder
    ): NotificationCompat.Builder {
        createChannelIfNeeded(channelId)
        return NotificationCompat.Builder(App.instance.applicationContext, channelId)
            .setChannelId(channelId)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_notification_logo_icon)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .apply { builderBlock() }
    }

    /**
     * Create a channel if the channelId is not registered on the device,
     * or update its name and description if they changed.
     * @param channelId = id of the channel;
     */
    @TargetApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun createChannelIfNeeded(channelId: String) {
        // Channels exist only from API 26 (O), so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = App.instance
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var channel = notificationManager.getNotificationChannel(channelId)
            // Ids with no entry in channelsIdToInfo are neither created nor updated here.
            val channelInfo = NotificationsConfig.channelsIdToInfo[channelId]
            channelInfo?.let {
                val channelName: String = context.getString(channelInfo.channelNameRes)
                val channelDescription: String = context.getString(channelInfo.channelDescriptionRes)
                if (channel == null) {
                    channel = NotificationChannel(channelId, channelName, channelInfo.importance)
                    channel.description = channelDescription
                    // Sound can be set only when the channel is created; the update branch changes
                    // only name and description, which createNotificationChannel may update on an
                    // existing channel.
                    if (channelId == SILENT_CHANNEL_ID) {
                        channel.setSound(null, null)
                    }
                    notificationManager.createNotificationChannel(channel)
                } else if (channel.description != channelDescription || channel.name != channelName) {
                    channel.description = channelDescription
                    channel.name = channelName
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }
    }

    @JvmStatic
    fun getIntentByAction(context: Context, action: String?): Intent {
        // INFO_NOTIFICATION_CLICKED and any unknown or null action both open MainActivity.
        val clazz: Class<out Any> = when (action) {
            NOTIFY_ME_NOTIFICATION_CLICKED -> BroadcastDetailsActivity::class.java

            TIP_NOTIFICATION_CLICKED -> NotificationCenterActivityKt::class.java

            MISSED_CALL_NOTIFICATION_CLICKED,
            BUNDLED_CHAT_NOTIFICATION_CLICKED -> ConsultationsActivity::class.java

            FREE_CONSULTATION_CLICKED -> FreeConsultationsRequestActivityKt::class.java

            POKE_NOTIFICATION_CLICKED -> ProfileActivity::class.java

            CHAT_NOTIFICATION_CLICKED -> ChatActivity::class.java

            INFO_NOTIFICATION_CLICKED ->
                MainActivity::class.java

            else -> MainActivity::class.java
        }

        // SINGLE_TOP hands the intent to an instance already on top instead of stacking a new one;
        // NEW_TASK allows starting from a non-activity context.
        return Intent(context, clazz)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("EXTRA_SOURCE", "notification")
    }

    /**
     * NOTIFICATION_ID_KEY and the action are set before intentExtraBlock, so the block can
     * overwrite them; the flags and EXTRA_SOURCE are applied after it, so they survive the block.
     */
    fun getNotificationIntent(
        notificationId: Int,
        action: String,
        intentExtraBlock: Intent.() -> Unit
    ): Intent {
        return getIntentByAction(App.instance.applicationContext, action).apply {
            this.action = action
            this.putExtra(NOTIFICATION_ID_KEY, notificationId)
            this.intentExtraBlock()
        }
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("EXTRA_SOURCE", "notification")
    }

    fun getNotificationPendingIntent(
        notificationId: Int,
        action: String,
        intentExtraBlock: Intent.() -> Unit
    ): PendingIntent {
        // Targeting the receiver rather than an activity lets the choice between the target screen
        // and the splash screen be made at tap time.
        val notifyIntent = Intent(
            App.instance,
            NotificationBroadCastReceiver::class.java
        ).also { it.action = action }
            .apply { this.putExtra(NOTIFICATION_ID_KEY, notificationId) }
            .apply { this.intentExtraBlock() }
        // notificationId is the request code, so two calls with the same id and action share one
        // PendingIntent, and the flags decide what happens to the earlier one.
        return PendingIntent.getBroadcast(
            App.instance,
            notificationId,
            notifyIntent,
            getPendingIntentFlags(action)
        )
    }

    /**
     * FLAG_IMMUTABLE is added from API 23, where it first exists. A poke cancels the earlier
     * PendingIntent so it stops working; other actions keep it and replace its extras. For
     * example, a tip action on API 31 gives FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT.
     */
    fun getPendingIntentFlags(action: String): Int {
        val baseFlags = 0 or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        return baseFlags or if (action == POKE_NOTIFICATION_CLICKED) {
            PendingIntent.FLAG_CANCEL_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Posting again under the same notificationId replaces the notification already shown.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(
        notificationId: Int,
        notification: Notification
    ) {
        NotificationManagerCompat.from(App.instance).notify(notificationId, notification)
    }

}
