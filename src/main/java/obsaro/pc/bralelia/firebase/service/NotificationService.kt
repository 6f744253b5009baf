/*
 * Handles Firebase Cloud Messaging pushes and refreshed registration tokens for a logged-in user.
 * Each payload goes to the Twilio Voice SDK, to the video-call path, or by its "notificationType"
 * field to a handler. Most handlers resolve a use case from Koin with get() at call time and run
 * it on GlobalScope. Several chain a display use case inside the onSuccess of an insert or save
 * use case, so nothing is shown unless storing succeeds. Call state reaches the call screens
 * through process-wide companion fields, and call cancellations go out as local broadcasts
 * carrying the Constants action strings.
 */
package obsaro.pc.bralelia.firebase.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bralelia.voip.VoipClient
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

import kotlinx.coroutines.GlobalScope

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject

import obsaro.pc.bralelia.common.domain.usecase.ShowBigImageNotificationUseCase
import obsaro.pc.bralelia.common.domain.usecase.ShowStandardNotificationUseCase
import obsaro.pc.bralelia.common.presentation.extensions.updateBadgesFromServer
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.consultations.domain.usecase.InsertChatNotificationUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.InsertMissedCallNotificationUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowIncomingCallNotificationUseCase.Params
import obsaro.pc.bralelia.consultations.domain.usecase.ShowIncomingCallNotificationUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowChatsNotificationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowMissedCallsNotificationsUseCase
import obsaro.pc.bralelia.live.domain.usecase.SaveBroadcastNotifyMeNotificationUseCase
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity
import obsaro.pc.bralelia.notification.eventbus.NotificationsBus
import obsaro.pc.bralelia.profile.presentation.model.CallErrorNotificationPopup
import obsaro.pc.bralelia.profile.presentation.model.CallPopupNotificationPopup
import obsaro.pc.bralelia.utils.helpers.AudioPlayer
import obsaro.pc.bralelia.utils.helpers.FirebaseHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.session.Session
import obsaro.pc.bralelia.voip.video.VideoCallActivity
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity

/**
 * Extends FirebaseMessagingService so the system delivers messages and tokens here, and implements
 * KoinComponent so Gson can be injected and use cases fetched with get().
 */
class NotificationService : FirebaseMessagingService(), KoinComponent {
    private val gson: Gson by inject()
    /**
     * Set to true by a "logout" push; handleTwilioNotification and handleTwilioVideoCall set it
     * back to false before setTwilioData or setTwilioVideoData read it.
     */
    private var logout: Boolean = false
    /**
     * Built lazily, on first access, with this service as its Context.
     */
    private val mAudioPlayer: AudioPlayer by lazy { AudioPlayer(this) }

    /**
     * Runs when the Voice SDK reports a cancelled invite. It records the call type, removes the
     * notification posted under NOTIFICATION_ID, then sends a local broadcast with
     * ACTION_CANCEL_CALL, so only receivers registered in this process get it.
     */
    private fun handleTwilioCanceledCallInvite() {
        val intent = Intent(this, VoiceCallActivity::class.java)
        intent.action = Constants.ACTION_CANCEL_CALL
        Log.d("toktok", "start incoming missed notification service")
        notifCalltype = "Voice"
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)

        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * Video counterpart of the voice cancel path; it first stores roomid in the shared
     * notifRoomId, then cancels the same NOTIFICATION_ID and broadcasts ACTION_CANCEL_VIDEOCALL.
     */
    private fun handleTwilioCanceledVideoInvite(roomid: String) {
        val intent = Intent(this, VideoCallActivity::class.java)
        intent.action = Constants.ACTION_CANCEL_VIDEOCALL
        notifRoomId = roomid
        notifCalltype = "Video"
        Log.d("toktok", "Cancel incoming Video notification")
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)

        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * Reached from onCallInvite after the invite and a fresh notificationId have been stored in
     * the companion fields.
     */
    private fun handleTwilioNotification(data: Map<String, String>) {
        logout = false
        notifCalltype = "Voice"
        Log.d("toktok:", "handleTwilioNotification$data")
        setTwilioData(data)
    }

    private fun handleTwilioVideoCall(data: Map<String, String>) {
        logout = false
        notifCalltype = "Video"
        Log.d("toktok:", "handleTwilioNotification$data")
        setTwilioVideoData(data)
    }

    /**
     * A missing "broadcastId" becomes an empty string. The big-image notification is shown only
     * after the save succeeds, and it uses the Int id that the save returned, so the stored record
     * and the shown notification share one id.
     */
    private fun onBroadcastNotifyMeNotificationReceived(data: Map<String, String>) {
        val broadcastId = data["broadcastId"].orEmpty()
        LiveBus.postForceRefreshBroadcastDetails(broadcastId)
        get<SaveBroadcastNotifyMeNotificationUseCase>().invoke(
            params = SaveBroadcastNotifyMeNotificationUseCase.Params(broadcastId),
            scope = GlobalScope,
            onSuccess = { notificationId: Int ->
                get<ShowBigImageNotificationUseCase>().invoke(
                    ShowBigImageNotificationUseCase.Params.fromMap(data, notificationId),
                    GlobalScope
                )
            }
        )
    }

    /**
     * Posted as sticky, so an EventBus subscriber that registers after this push still receives
     * the popup; the ACTION_REJECT broadcast then reaches any video call screen listening
     * in-process.
     */
    private fun onCallErrorNotificationReceived(data: Map<String, String>) {
        EventBus.getDefault().postSticky(CallErrorNotificationPopup.fromMap(data))

        val intent = Intent(this, VideoCallActivity::class.java)
        intent.action = Constants.ACTION_REJECT
        notifCalltype = "Video"
        Log.d("toktok", "Call Error notification")

        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    private fun onCallPopupNotificationPopup(data: Map<String, String>) {
        EventBus.getDefault().postSticky(CallPopupNotificationPopup.fromMap(data))
    }

    /**
     * Nothing is stored or shown when the message belongs to the conversation that Session marks
     * as open.
     */
    private fun onChatNotificationReceived(data: Map<String, String>) {
        val params = InsertChatNotificationUseCase.Params.fromMap(data)
        if (Session.currentConversationId != params.conversationId) {
            val scope = GlobalScope
            updateBadgesFromServer(scope)
            get<InsertChatNotificationUseCase>().invoke(
                params = params,
                scope = scope,
                onSuccess = { _: Long ->
                    if (Session.currentConversationId != params.conversationId &&
                        !Session.conversationActivityForeground
                    ) {
                        get<ShowChatsNotificationsUseCase>().invoke(None, GlobalScope)
                    }
                }
            )
        }
    }

    /**
     * A missing "code_token" is saved as an empty string, overwriting any earlier value.
     */
    private fun onCodeTokenReceived(data: Map<String, String>) {
        val codeToken = data["code_token"].orEmpty()
        SharedPrefsHelper.getInstance().setcodeToken(codeToken)
    }

    private fun onInfoNotificationReceived(data: Map<String, String>) {
        get<ShowStandardNotificationUseCase>().invoke(
            ShowStandardNotificationUseCase.Params.fromInfoMap(data),
            GlobalScope
        )
    }

    private fun onLogoutNotificationReceived() {
        logout = true
        SharedPrefsHelper.getInstance().logoutUserAndExit(this)
    }

    /**
     * Badges are refreshed first, whatever the payload. A "video" missed call with a "key" also
     * cancels the incoming video notification, treating key as the room id. Then the missed call
     * is stored, and only on success is the grouped missed-calls notification shown.
     */
    private fun onMissedCallReceived(data: Map<String, String>) {
        val scope = GlobalScope
        updateBadgesFromServer(scope)

        //Cancel video call activity
        if (data["type"] == "video" && data["key"].toString()
                .isNotEmpty()
        ) {
            Log.d("toktok: ", "Received Missed VideoCall $data")
            handleTwilioCanceledVideoInvite(data["key"].toString())
        }

        val params = InsertMissedCallNotificationUseCase.Params.fromMap(data)
        val insertMissedCallNotificationUseCase = get<InsertMissedCallNotificationUseCase>()

        Log.d("toktok: ", "Received MissedCall $data")

        insertMissedCallNotificationUseCase.invoke(
            params = params,
            scope = scope,
            onSuccess = { _: Long ->
                Log.d("toktok:", "insertMissedCallNotificationUseCase Success")
                get<ShowMissedCallsNotificationsUseCase>().invoke(None, GlobalScope)
            }
        )
    }

    private fun onPokeNotificationReceived(data: Map<String, String>) {
        get<ShowStandardNotificationUseCase>().invoke(
            ShowStandardNotificationUseCase.Params.fromPokeMap(data),
            GlobalScope
        )
    }

    /**
     * Reached for both "tips" and "freeConsultations". Badges refresh even when priority is "-1",
     * which returns before anything is stored or shown.
     */
    private fun onTipNotificationReceived(data: Map<String, String>) {
        updateBadgesFromServer(GlobalScope)
        val priority = data["priority"].thisOr("1")
        if (priority == "-1") return

        val notification = NotificationEntity.fromMap(data, gson)
        val notificationType = data["notificationType"].orEmpty()

        // Each kind is suppressed only while its own screen is in the foreground. Example:
        // "freeConsultations" while the notification center is open is still shown, but not while
        // the free-consultations request screen is open.
        val connectionsNotification = notificationType == "freeConsultations"
        if (connectionsNotification) {
            if (!Session.freeConsultationsRequestForeground) {
                showTipNotificationEvent(priority, notification, connectionsNotification)
            }
        } else {
            if (!connectionsNotification && !Session.notificationCenterForeground) {
                showTipNotificationEvent(priority, notification, connectionsNotification)
            }
        }
        // Runs whether or not a system notification was shown, so the entity always reaches
        // NotificationsBus unless priority was "-1".
        NotificationsBus.saveNotificationTipEvent(notification)
    }

    private fun showTipNotificationEvent(
        priority: String,
        notification: NotificationEntity,
        connectionsNotification: Boolean
    ) {
        // Only priority "0" selects the silent channel; any other value, such as "1" or "2", uses
        // COMMON_SENSE_CHANNEL_ID.
        val channalId =
            if (priority == "0")
                "SILENT_CHANNEL_ID"
            else
                "COMMON_SENSE_CHANNEL_ID"

        val params =
            ShowStandardNotificationUseCase.Params.fromNotificationEntity(
                channalId,
                notification,
                connectionsNotification
            )

        get<ShowStandardNotificationUseCase>().invoke(params, GlobalScope)
    }


    /**
     * A "video" notificationType is only logged; incoming video calls are recognised earlier by
     * isTwilioVideoPushPayload.
     */
    private fun onVideoCallReceived(data: Map<String, String>) {
        Log.d("toktok: ", "Received VideoCall Request $data")
    }

    /**
     * When logout is true, the user is logged out and the app exits instead of showing the call.
     * Otherwise the whole data map is passed to the incoming-call notification use case.
     */
    private fun setTwilioData(data: Map<String, String>) {
        if (logout) {
            SharedPrefsHelper.getInstance().logoutUserAndExit(this)
        } else {
            Log.d("toktok: BraleliaCall", "setTwilioData $data")
            get<ShowIncomingCallNotificationUseCase>().invoke(Params(data), GlobalScope)
        }
    }

    private fun setTwilioVideoData(data: Map<String, String>) {
        if (logout) {
            SharedPrefsHelper.getInstance().logoutUserAndExit(this)
        } else {
            Log.d("toktok: BraleliaVideoCall", "setTwilioVideoData $data")
            get<ShowIncomingCallNotificationUseCase>().invoke(Params(data), GlobalScope)
        }
    }

    /**
     * Empty payloads and pushes for a logged-out user are dropped. A Twilio voice payload goes to
     * Voice.handleMessage, which calls back onCallInvite or onCancelledCallInvite. Execution then
     * always continues to the video check and the notificationType dispatch, so one payload may
     * pass through both.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d("toktok: ", "Received onMessageReceived()")
        Log.d("toktok: ", "Bundle data: " + remoteMessage.data)
        Log.d("toktok: ", "From: " + remoteMessage.from)

        val data = remoteMessage.data
        if (data.isEmpty() || !SharedPrefsHelper.getInstance().isUserLoggedIn()) return

        val valid: Boolean = VoipClient.isTwilioPushPayload(data)

        if (valid) {
            val handled =
                Voice.handleMessage(applicationContext, remoteMessage.data, object : MessageListener {
                    override fun onCallInvite(callInvite: CallInvite) {
                        // Long.toInt() keeps only the low 32 bits of the millisecond clock, so
                        // this id can be negative and repeats over time.
                        notificationId = System.currentTimeMillis().toInt()
                        notifCallInvite = callInvite
                        handleTwilioNotification(remoteMessage.data)
                    }

                    override fun onCancelledCallInvite(
                        cancelledCallInvite: CancelledCallInvite,
                        callException: CallException?
                    ) {
                        Log.d("toktok:", "Canceled" + remoteMessage.data.toString())
                        handleTwilioCanceledCallInvite()
                    }
                })

            // handled is false when the SDK could not parse the payload even though
            // isTwilioPushPayload accepted it; that case is only logged.
            if (!handled) {
                Log.d(
                    "toktok:",
                    "The message was not a valid Twilio Voice SDK payload: " + remoteMessage.data
                )
            }
        }
        if (VoipClient.isTwilioVideoPushPayload(data)) {
            Log.d("toktok:", "isTwilioVideoPushPayload")
            handleTwilioVideoCall(remoteMessage.data)
        } else {
            val notificationType = data["notificationType"]
            Log.d("toktok:", "NotificationType: $notificationType")
            // There is no else branch, so a missing or unknown notificationType is ignored
            // silently.
            when (notificationType) {
                "deviceAlive" -> {
                    // Keep-alive pushes only record the payload as the last notification received;
                    // nothing is shown.
                    FirebaseHelper.setLastNotificationReceived(data)
                }

                "info" -> onInfoNotificationReceived(data)
                "video" -> onVideoCallReceived(data)
                "missedCall" -> onMissedCallReceived(data)
                "chatMessage" -> onChatNotificationReceived(data)

                "tips", "freeConsultations" -> onTipNotificationReceived(data)
                "poke" -> onPokeNotificationReceived(data)
                "logout" -> onLogoutNotificationReceived()
                "notifyMeBroadcast" -> onBroadcastNotifyMeNotificationReceived(data)
                "codeToken" -> {
                    onCodeTokenReceived(data)
                }

                "callError" -> {
                    onCallErrorNotificationReceived(data)
                }

                "callPopup" -> {
                    onCallPopupNotificationPopup(data)
                }
            }
        }

    }

    /**
     * The new registration token is sent to the server on GlobalScope, so the upload is not tied
     * to the lifetime of this service instance.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        get<SendRegTokenToServerUseCase>().invoke(params = token, scope = GlobalScope)
    }

    /**
     * Companion fields are process-wide, so values written here outlive this service instance and
     * stay until they are overwritten or the process ends.
     */
    companion object {
        /**
         * One fixed ID, so each cancel path removes whichever incoming-call notification was last
         * posted under it.
         */
        const val NOTIFICATION_ID: Int = 9482
        var notifCallInvite: CallInvite? = null
        var notifRoomName: String? = null
        var notificationId: Int = 0
        var notifRoomId: String = ""
        var notifCalltype: String = ""
    }

    /**
     * Each action string equals its constant's name; a broadcast sent with ACTION_CANCEL_CALL
     * matches a receiver that filters on that same constant.
     */
    object Constants {
        const val ACTION_ANSWER_VIDEOCALL: String = "ACTION_ANSWER_VIDEOCALL"
        const val ACTION_CANCEL_VIDEOCALL: String = "ACTION_CANCEL_VIDEOCALL"
        const val ACTION_FCM_TOKEN: String = "ACTION_FCM_TOKEN"
        const val ACTION_ACCEPT: String = "ACTION_ACCEPT"
        const val ACTION_REJECT: String = "ACTION_REJECT"
        const val CALL_SID_KEY: String = "CALL_SID"
        const val ACTION_INCOMING_CALL: String = "ACTION_INCOMING_CALL"
        const val ACTION_CANCEL_CALL: String = "ACTION_CANCEL_CALL"
        const val ACTION_INCOMING_CALL_NOTIFICATION: String =
            "ACTION_INCOMING_CALL_NOTIFICATION"
        const val VOICE_CHANNEL_HIGH_IMPORTANCE: String =
            "notification-channel-high-importance"
        const val VOICE_CHANNEL_LOW_IMPORTANCE: String =
            "notification-channel-low-importance"
        const val INCOMING_CALL_INVITE: String = "INCOMING_CALL_INVITE"
        const val CANCELLED_CALL_INVITE: String = "CANCELLED_CALL_INVITE"
        const val INCOMING_CALL_NOTIFICATION_ID: String =
            "INCOMING_CALL_NOTIFICATION_ID"
    }
}
