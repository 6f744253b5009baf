/*
 * Builds and posts one notification from a Params bundle. run first asks canShow, which reads the
 * shared Session.currentProfileActivityUserId. It then reads one id from SharedPrefsHelper, gets
 * the intent for the action and lets the caller's intentBlock add extras. Next it wraps that
 * intent with its parent stack in a PendingIntent, creates the channel if needed and posts the
 * notification under that id. The Params companion turns push data maps or a NotificationEntity
 * into Params with fixed channel and action strings.
 */
package obsaro.pc.bralelia.common.domain.usecase

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent

import androidx.core.app.NotificationCompat

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.network.UseCaseUnit
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.session.Session

class ShowStandardNotificationUseCase(
) : UseCaseUnit<ShowStandardNotificationUseCase.Params>() {
    // A poke notification is suppressed while the poking user's profile is already on screen
    private fun canShow(idToCompareWithScreenParam: String, action: String): Boolean {
        // Only the poke action is filtered. For example, "INFO_NOTIFICATION_CLICKED" returns true,
        // while a poke with idToCompareWithScreenParam "42" returns false when the open profile is
        // "42" and true when it is "7" or none is open.
        val isPokeAction = action == "POKE_NOTIFICATION_CLICKED"
        return when {
            isPokeAction ->
                Session.currentProfileActivityUserId == null ||
                    Session.currentProfileActivityUserId != idToCompareWithScreenParam
            else -> true
        }
    }

    /**
     * Mirrors canShow: a poke for a user whose profile is not on screen gets null, and every other
     * case, including any non-poke action, gets FLAG_ACTIVITY_SINGLE_TOP.
     */
    private fun getIntentFlags(idToCompareWithScreenParam: String, action: String): Int? {
        val isPokeAction = action == "POKE_NOTIFICATION_CLICKED"
        return when {
            isPokeAction -> when {
                Session.currentProfileActivityUserId == null ||
                    Session.currentProfileActivityUserId != idToCompareWithScreenParam -> null

                else -> Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            else -> Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    override suspend fun run(params: Params) {
        if (canShow(
                idToCompareWithScreenParam = params.idToCompareWithScreenParam,
                action = params.notificationIntentAction
            )
        ) {
            // Read once so the same value serves as the PendingIntent request code and as the
            // notification id passed to showNotification.
            val notificationId = SharedPrefsHelper.getInstance().idAndIncrement

            // intentBlock runs here, before the intent goes into the task stack, because the
            // immutable PendingIntent captures the intent's extras as they are when it is created.
            val intent =
                NotificationPlatformActions.getIntentByAction(
                    context = App.instance.applicationContext,
                    action = params.notificationIntentAction
                ).also { intent ->
                    params.intentBlock.invoke(intent)
                }

            val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(App.instance).run {
                // Adds the parent activities declared for the target, so pressing back from the
                // opened screen goes to them.
                addNextIntentWithParentStack(intent)
                // The notification id is the request code, so each notification keeps its own
                // PendingIntent and extras instead of sharing one with an equal intent.
                // FLAG_IMMUTABLE is required from API 31.
                getPendingIntent(
                    notificationId,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            val notification = with(NotificationPlatformActions) {
                // Runs before posting because from Android 8 a notification on a channel that does
                // not exist is not shown.
                createChannelIfNeeded(params.channelId)
                NotificationCompat.Builder(App.instance.applicationContext, params.channelId)
                    .apply {
                        setChannelId(params.channelId)
                        setOnlyAlertOnce(true)
                        setSmallIcon(R.drawable.ic_notification_logo_icon)
                        setAutoCancel(true)
                        setWhen(System.currentTimeMillis())
                        // Asks for default sound, vibration and lights; on Android 8 and later the
                        // channel's settings decide these instead.
                        setDefaults(Notification.DEFAULT_ALL)
                        setContentTitle(params.title)
                        setContentText(params.text)
                        // The collapsed view shows the content text on one line; BigTextStyle lets
                        // the expanded view show the whole text under the same title.
                        setStyle(
                            NotificationCompat.BigTextStyle()
                                .setBigContentTitle(params.title)
                                .bigText(params.text)
                        )
                        setContentIntent(resultPendingIntent)
                    }.build()
            }
            NotificationPlatformActions.showNotification(notificationId, notification = notification)
        }
    }

    class Params(
        val channelId: String,
        val title: String,
        val text: String,
        val notificationIntentAction: String,
        val idToCompareWithScreenParam: String = String.empty(),
        val intentBlock: Intent.() -> Unit = {}
    ) {
        companion object {
            fun fromPokeMap(data: Map<String, String>): Params {
                // A missing userId becomes an empty string, which is used both to compare against
                // the open profile and as the EXTRA_USER_ID extra.
                val idToCompareWithScreenParam = data["userId"].orEmpty()
                return Params(
                    channelId = "COMMON_SENSE_CHANNEL_ID",
                    title = data["notificationTitle"].orEmpty(),
                    text = data["notificationBody"].orEmpty(),
                    notificationIntentAction = "POKE_NOTIFICATION_CLICKED",
                    idToCompareWithScreenParam = idToCompareWithScreenParam
                ) {
                    putExtra(
                        "EXTRA_USER_ID",
                        idToCompareWithScreenParam
                    )
                }
            }

            /**
             * No id is passed, so canShow always lets info notifications through.
             */
            fun fromInfoMap(map: Map<String, String>) = Params(
                channelId = "COMMON_SENSE_CHANNEL_ID",
                title = map["notificationTitle"].orEmpty(),
                text = map["notificationBody"].orEmpty(),
                notificationIntentAction = "INFO_NOTIFICATION_CLICKED"
            )

            /**
             * Title and text come from mTitle and subtitle. isFreeConsultation picks
             * "FREE_CONSULTATION_CLICKED" as the action, otherwise "TIP_NOTIFICATION_CLICKED".
             */
            fun fromNotificationEntity(
                channelId: String,
                notificationEntity: NotificationEntity,
                isFreeConsultation: Boolean
            ) = Params(
                channelId = channelId,
                title = notificationEntity.mTitle,
                text = notificationEntity.subtitle,
                notificationIntentAction = if (isFreeConsultation) {
                    "FREE_CONSULTATION_CLICKED"
                } else {
                    "TIP_NOTIFICATION_CLICKED"
                }
            )
        }
    }
}
