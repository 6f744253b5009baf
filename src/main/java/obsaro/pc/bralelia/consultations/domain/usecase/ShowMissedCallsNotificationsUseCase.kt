/*
 * Turns the repository's list of missed calls into a single notification summarising them. run
 * checks that the user is logged in and that the conversation activity is not in the foreground.
 * It then fetches the calls and hands them to showNotificationMissedCalls. That method picks a
 * title and text from how many distinct callers and call types there are. It builds a tap intent
 * that carries the tab to open, wraps it in a task-stack PendingIntent, makes sure the channel
 * exists and posts the result with the fixed value 2.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.UseCaseUnit
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.session.Session

/**
 * Runs as a parameterless UseCaseUnit whose only dependency is the repository that supplies the
 * missed calls.
 */
class ShowMissedCallsNotificationsUseCase(
    private val consultationsRepository: ConsultationsRepository
) : UseCaseUnit<None>() {
    /**
     * An empty list posts nothing. Otherwise there are three cases: one call from one caller,
     * several calls from one caller, or calls from several callers.
     */
    private fun showNotificationMissedCalls(missedCalls: List<MissedCallEntity>) {
        if (missedCalls.isNotEmpty()) {
            Log.d("toktok:", "missedCalls List Not Empty")
            var notificationTitle: String?
            var notificationText: String?
            val context = App.instance.applicationContext
            val missedCallsAmount = missedCalls.size
            // Callers are counted by userId, not by name, so two people with the same full name
            // still count as two callers.
            val uniqueUsers = missedCalls.distinctBy { it.userId }.size
            // Any type other than "voice/call" is treated as video below, and uniqueTypes == 2 is
            // read as a mix of voice and video.
            val uniqueTypes = missedCalls.distinctBy { it.type }.size
            // When all calls share a caller or a type, this entry supplies the name and type used
            // in the text.
            val first = missedCalls[0]

            if (uniqueUsers == 1) {
                if (missedCalls.size == 1) {
                    notificationTitle = first.userFullName
                    notificationText = context.getString(
                        if (first.type == "voice/call") {
                            R.string.missed_voice_call
                        } else {
                            R.string.missed_video_call
                        }
                    )
                } else {
                    notificationTitle = first.userFullName
                    // Example: three voice calls from one caller give the caller's name as title
                    // and "3 " followed by missed_voice_calls as text. A voice and video mix uses
                    // the generic missed_calls string instead.
                    notificationText = if (uniqueTypes == 2) {
                        "$missedCallsAmount ${context.getString(R.string.missed_calls)}"
                    } else {
                        "$missedCallsAmount ${
                            if (first.type == "voice/call") {
                                if (missedCallsAmount > 1) {
                                    context.getString(R.string.missed_voice_calls)
                                } else {
                                    context.getString(R.string.missed_voice_call)
                                }
                            } else {
                                if (missedCallsAmount > 1) {
                                    context.getString(R.string.missed_video_calls)
                                } else {
                                    context.getString(R.string.missed_video_call)
                                }
                            }
                        }"
                    }
                }
            } else {
                // Several callers: list each caller with the number of their missed calls
                val builder = StringBuilder()
                // The map is keyed by userFullName, so separate userIds with the same name
                // collapse into one entry. For Ann with two calls and Bob with one, this appends
                // ", Ann (2) , Bob (1) ".
                missedCalls.distinctBy { it.userId }.associate { missedCall ->
                    missedCall.userFullName to missedCalls.count {
                        it.userId == missedCall.userId
                    }
                }.forEach { (key, value) ->
                    builder.append(", $key ($value) ")
                }
                // substring(1) drops the leading comma and trim removes the surrounding spaces,
                // giving "Ann (2) , Bob (1)".
                notificationText = builder.toString().substring(1).trim()
                // The title counts every call, not the number of callers, so the example above is
                // titled "3 " plus the plural string.
                notificationTitle = if (uniqueTypes == 2) {
                    "$missedCallsAmount ${context.getString(R.string.missed_calls)}"
                } else {
                    "$missedCallsAmount ${
                        if (first.type == "voice/call") {
                            context.getString(R.string.missed_voice_calls)
                        } else {
                            context.getString(R.string.missed_video_calls)
                        }
                    }"
                }
            }

            // The big-text style repeats the title and text so that long caller lists show in full
            // when the notification is expanded.
            val bigTextStyle = NotificationCompat.BigTextStyle().also {
                it.setBigContentTitle(notificationTitle)
                it.bigText(notificationText)
            }

            val intent =
                NotificationPlatformActions.getIntentByAction(
                    App.instance.applicationContext,
                    "MISSED_CALL_NOTIFICATION_CLICKED"
                ).apply {
                    action = "MISSED_CALL_NOTIFICATION_CLICKED"
                    // Carries the same value 2 that is passed to showNotification below, so the
                    // tapped screen receives that value.
                    putExtra("NOTIFICATION_ID_KEY", 2)
                    putExtra(
                        "EXTRA_NAVIGATION_TAB",
                        if (uniqueTypes <= 1) {
                            if (first.type == "voice/call") 0 else 1
                        } else 0
                    )
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    putExtra(
                        "EXTRA_SOURCE",
                        "notification"
                    )
                }

            // addNextIntentWithParentStack puts the target activity's declared parent activities
            // under it, so Back after a tap leads to them rather than leaving the app.
            val stackBuilder = TaskStackBuilder.create(App.instance).apply {
                addNextIntentWithParentStack(intent)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes a later post reuse the same
            // PendingIntent with refreshed extras. FLAG_IMMUTABLE stops the receiver from changing
            // the intent.
            val pendingIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )

            // On Android 8 and later a notification posted to a channel that does not exist is not
            // shown, so this call must come before posting.
            NotificationPlatformActions.createChannelIfNeeded(
                "MISSED_CALLS_CHANNEL_ID"
            )
            val builder = NotificationCompat.Builder(
                App.instance.applicationContext,
                "MISSED_CALLS_CHANNEL_ID"
            ).apply {
                setChannelId("MISSED_CALLS_CHANNEL_ID")
                // If this notification is already showing, an updated version with the same id
                // replaces it silently instead of alerting again.
                setOnlyAlertOnce(true)
                setSmallIcon(R.drawable.ic_notification_logo_icon)
                setAutoCancel(true)
                setWhen(System.currentTimeMillis())
                setDefaults(Notification.DEFAULT_ALL)
                setContentTitle(notificationTitle)
                setContentText(notificationText)
                setStyle(bigTextStyle)
                setContentIntent(pendingIntent)
            }

            Log.d("toktok:", "Missed notification builder")
            val notification = builder.build()
            NotificationPlatformActions.showNotification(
                2,
                notification
            )
            Log.d("toktok:", "Missed notification built")
        }
    }

    /**
     * Shows nothing for a logged-out user or while the conversation activity is in the foreground.
     * In either case the repository is not queried.
     */
    override suspend fun run(params: None) {
        Log.d("toktok:", "ShowMissedCallsNotificationsUseCase")
        if (SharedPrefsHelper.getInstance().isUserLoggedIn() &&
            !Session.conversationActivityForeground
        ) {
            val missedCalls = consultationsRepository.getMissedCalls()
            showNotificationMissedCalls(missedCalls)
            Log.d("toktok:", "showNotificationMissedCalls")
        }
    }
}
