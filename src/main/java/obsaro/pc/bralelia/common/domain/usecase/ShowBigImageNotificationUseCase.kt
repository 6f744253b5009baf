/*
 * Builds and posts a notification whose large icon and big picture are downloaded from URLs. run
 * first checks canShow, then fetches both bitmaps through mapAsyncTransform. It resolves an Intent
 * for the action, lets the caller's intentBlock extend it, and wraps it in a back-stack
 * PendingIntent keyed by the notification id before posting. Params.fromMap turns a string map
 * into Params for the LIVE_CHANNEL channel.
 */
package obsaro.pc.bralelia.common.domain.usecase

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent

import androidx.core.app.NotificationCompat

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.common.presentation.extensions.fetchDecodedBitmapWithUrl
import obsaro.pc.bralelia.common.presentation.extensions.mapAsyncTransform
import obsaro.pc.bralelia.common.presentation.extensions.roundBitmap
import obsaro.pc.bralelia.common.presentation.extensions.thumbnailSmall
import obsaro.pc.bralelia.network.UseCaseUnit
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.session.Session

class ShowBigImageNotificationUseCase : UseCaseUnit<ShowBigImageNotificationUseCase.Params>() {

    /**
     * Fails when the user is not logged in. Otherwise it blocks only a
     * NOTIFY_ME_NOTIFICATION_CLICKED notification whose id equals Session.currentBroadcastId, e.g.
     * id "b1" while currentBroadcastId is "b1". Other actions always pass.
     */
    private fun canShow(idToCompareWithScreenParam: String, action: String): Boolean {
        return SharedPrefsHelper.getInstance().isUserLoggedIn() &&
                (action != "NOTIFY_ME_NOTIFICATION_CLICKED" || Session.currentBroadcastId != idToCompareWithScreenParam)
    }

    override suspend fun run(params: Params) {
        // Returning here skips the downloads and the channel setup entirely.
        if (!canShow(
                idToCompareWithScreenParam = params.idToCompareWithScreenParam,
                action = params.notificationIntentAction
            )
        ) return

        // The keys are only local labels for reading the two bitmaps back below, and
        // thumbnailSmall rewrites the icon URL before fetching.
        val bitmapMap = mapOf(
            "iconUrl" to params.iconUrl.thumbnailSmall(),
            "bigImageUrl" to params.bigImageUrl
        ).mapAsyncTransform {
            it.value.fetchDecodedBitmapWithUrl()
        }
        // A missing entry yields null, and the let blocks below then leave out the large icon or
        // the picture instead of failing.
        val iconBitmap = bitmapMap["iconUrl"]?.roundBitmap()
        val imageBitmap = bitmapMap["bigImageUrl"]
        // The style is set even when no image arrived, and then it holds no picture.
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        val notificationIntent = NotificationPlatformActions.getIntentByAction(
            App.instance.applicationContext,
            params.notificationIntentAction
        ).apply {
            // intentBlock runs on the resolved Intent, so caller extras such as broadcastId are in
            // place before the Intent is wrapped below.
            params.intentBlock(this)
        }
        val stackBuilder = TaskStackBuilder.create(App.instance)
        stackBuilder.addNextIntentWithParentStack(notificationIntent)
        // The request code is the notification id, so each notification keeps its own PendingIntent;
        // with FLAG_UPDATE_CURRENT, reposting the same id replaces its extras.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            params.notificationId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = params.channelId
        NotificationPlatformActions.createChannelIfNeeded(channelId)
        NotificationCompat.Builder(App.instance.applicationContext, channelId).apply {
            setChannelId(channelId)
            // Reposting the same id updates the notification without a new alert, while
            // DEFAULT_ALL gives sound, vibration and lights for the first alert.
            setOnlyAlertOnce(true)
            setSmallIcon(R.drawable.ic_notification_logo_icon)
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setDefaults(Notification.DEFAULT_ALL)
            setContentTitle(params.title)
            setContentText(params.text)
            iconBitmap?.let {
                setLargeIcon(it)
            }
            imageBitmap?.let {
                bigPictureStyle.bigPicture(it)
            }
            setStyle(bigPictureStyle)
            setContentIntent(resultPendingIntent)
        }.also {
            // The notification is posted under notificationId, so posting the same id again
            // replaces the earlier notification.
            NotificationPlatformActions.showNotification(
                params.notificationId,
                it.build()
            )
        }
    }

    class Params(
        val notificationId: Int,
        val channelId: String,
        val title: String,
        val text: String,
        val iconUrl: String,
        val bigImageUrl: String,
        val notificationIntentAction: String,
        val idToCompareWithScreenParam: String,
        val intentBlock: Intent.() -> Unit
    ) {

        companion object {

            /**
             * Missing keys become empty strings instead of failing. The action is fixed to
             * NOTIFY_ME_NOTIFICATION_CLICKED, so canShow's broadcast check applies to every Params
             * built here. The same broadcastId is used both for that check and as the intent
             * extra.
             */
            fun fromMap(map: Map<String, String>, notificationId: Int): Params {
                val broadcastId = map["broadcastId"] ?: ""
                val title = map["title"] ?: ""
                val body = map["text"] ?: ""
                val bigImageUrl = map["bigImage"] ?: ""
                val iconUrl = map["icon"] ?: ""
                return Params(
                    notificationId = notificationId,
                    notificationIntentAction = "NOTIFY_ME_NOTIFICATION_CLICKED",
                    idToCompareWithScreenParam = broadcastId,
                    channelId = "LIVE_CHANNEL",
                    title = title,
                    text = body,
                    iconUrl = iconUrl,
                    bigImageUrl = bigImageUrl,
                    intentBlock = {
                        putExtra("broadcastId", broadcastId)
                    }
                )
            }
        }
    }
}
