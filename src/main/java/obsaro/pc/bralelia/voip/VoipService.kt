/*
 * Runs the calling side of the app as a bound Android service: screens bind through
 * VoipServiceBinder, register one state listener and then call into it, while it forwards each
 * action to a lazily built VoipClient. Most client actions first go through initClient, which
 * starts the client and continues only when the reported ClientState is Started. Call states
 * coming back from the client pass through handleCallState, which starts or stops the ringtone and
 * progress tone, refreshes callId and then hands the state to the listener. Companion fields hold
 * the current call's type, direction and status for the whole process; handleCallState, setPayload
 * and ConnectToRoom read them. startForeground shows an ongoing notification that reopens the
 * voice or video call screen.
 */
package obsaro.pc.bralelia.voip

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bralelia.voip.VoipClient
import com.bralelia.voip.model.Call
import com.bralelia.voip.sealed.CallDirection
import com.bralelia.voip.sealed.CallState
import com.bralelia.voip.sealed.ClientState
import com.bralelia.voip.sealed.Events
import com.twilio.video.VideoView
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.utils.helpers.AudioPlayer
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.helpers.SystemApiHelper
import obsaro.pc.bralelia.voip.video.VideoCallActivity
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity

/**
 * The OnLifecycleEvent handlers below run only if an instance is added as an observer to some
 * Lifecycle; nothing here registers it.
 */
class VoipService : Service(), LifecycleObserver {

    private val voipServiceBinder = VoipServiceBinder()
    /**
     * Built on first use, so the current user id is read from SharedPrefsHelper at that moment,
     * and a user must already be stored; client events arrive in handleEvents.
     */
    private val voipClient: VoipClient by lazy {
        VoipClient(this@VoipService, SharedPrefsHelper.getInstance().getCurrentUser().id, ::handleEvents)
    }

    private val sinchToken: String by lazy {
        SharedPrefsHelper.getInstance().getSinchToken()
    }

    private val twilioToken: String by lazy {
        SharedPrefsHelper.getInstance().getTwilioToken()
    }

    /**
     * onDestroy calls kill on this, so a player is created even when no tone was ever played.
     */
    private val mAudioPlayer: AudioPlayer by lazy {
        AudioPlayer(this)
    }
    /**
     * Holds a single listener, and addListener replaces it; until one is set, states go to this
     * no-op and are lost.
     */
    var listener: (CallState) -> Unit = {}
    /**
     * Set from the return value of callUserVoiceTw and refreshed from getsid on Connecting,
     * Established and Progressing.
     */
    var callId: String? = null
    /**
     * Written by ConnectToRoom and read by hangupVideo.
     */
    var activeRoomId: String? = null;


    companion object {
        const val NOTIFICATION_CHANNEL_ID = "bralelia_call"
        const val NOTIFICATION_CHANNEL_NAME = "Bralelia Call"
        const val NOTIFICATION_ID = 9483

        /**
         * These companion fields are static, so every instance shares one current-call record;
         * curCallStatus goes back to 0 on Ended, and setPayload acts on answer or decline only
         * while it is 0.
         */
        var curCallId: String = ""
        var curCallDuration: Int = 0
        var curCallType: String = ""
        var curCallDirection: CallDirection = CallDirection.None
        var curCallStatus: Int = 0
        var callType: String = ""
    }

    /**
     * With START_NOT_STICKY, the system does not recreate the service after killing it; it stays
     * alive because it is bound or in the foreground.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int) = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder {
        return voipServiceBinder
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        mAudioPlayer.kill()
    }

    /**
     * Closing the app's task ends the current call, drops the notification and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("toktok:", "TaskRemoved")
        hangup()
        stopForeground(true)
        stopSelf()
    }

    fun initlocalVideoView(primaryVideoView: VideoView) {
        voipClient.initlocalVideoView(primaryVideoView)
    }

    fun initprimaryVideoView(primaryVideoView: VideoView) {
        voipClient.initprimaryVideoView(primaryVideoView)
    }

    fun initThumbnailVideoView(thumbnailVideoView: VideoView) {
        voipClient.initThumbnailVideoView(thumbnailVideoView)
    }


    fun remoteView() = voipClient.remoteView()
    fun localView() = voipClient.localView()

    fun switchCamera() {
        // The client hands over null when it has not started, so the safe call drops the action
        // silently.
        client { it?.switchCamera() }
    }

    fun disableCamera(isChecked: Boolean) {
        client { it?.disableCamera(isChecked) }
    }

    fun toggleCaptureDevicePosition() {
        voipClient.toggleCaptureDevicePosition()


    }

    fun muteVideo(isChecked: Boolean) {
        client { it?.muteVideo(isChecked) }
    }

    fun disableSpeaker(isChecked: Boolean) {
        client { it?.disableSpeaker(isChecked) }
    }

    fun destroyactivecall() {
        voipClient.activeCall = null

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun activityOnResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun activityOnPause() {
    }


    fun isEstablished() = voipClient.isEstablished()

    fun getsid() = voipClient.getsid()
    fun getCallDuration() = voipClient.getCallDuration()

    /**
     * Only tells the listener; the client and room are not touched here.
     */
    fun KillRoom(roomid: String) {
        listener(CallState.KillRoom(roomid))
    }


    fun addListener(activityListener: (CallState) -> Unit) {
        listener = activityListener
    }

    /**
     * Connecting is reported before the client starts, so the screen shows progress at once. Once
     * the client is Started, the call is marked outgoing and audio-only, and every later state is
     * routed through handleCallState.
     */
    fun callUserVoiceTw(userId: String) {
        Log.d("toktok: ", "VoipService CallUserVoice")
        handleCallState(CallState.Connecting)

        initClient {
            if (it is ClientState.Started) {
                Log.d("toktok: ", "VoipService ClientStateStarted")
                voipClient.callDirection = CallDirection.Outgoing

                voipClient.isVideoOffered = false
                callId = voipClient.callUserVoiceTw(userId, SharedPrefsHelper.getInstance().getTwilioToken()) { callState ->
                    handleCallState(callState)
                }
                DebugLog.log("initClient", callId, "toktok: ")

            } else if (it is ClientState.Failed) {
                handleCallState(CallState.Failed)
            }
        }
    }

    // Hands the client over only once it has started, otherwise null
    private fun client(function: (VoipClient?) -> Unit) {
        initClient {
            if (it == ClientState.Started)
                function(voipClient)
            else
                function(null)
        }
    }

    /**
     * Each client-bound action calls start again, and the outcome arrives only through the
     * callback.
     */
    private fun initClient(function: (ClientState) -> Unit) {
        voipClient.start(function)
    }

    fun hangupVideo() {
        DebugLog.log("Active Room ID: ", activeRoomId, "toktok:")
        // Gives the room id a moment to be set before hanging up
        if(activeRoomId.isNullOrEmpty())
            Thread.sleep(500)
        DebugLog.log("Active Room ID 2: ", activeRoomId, "toktok:")
        voipClient.hangupVideo(activeRoomId.toString())
    }

    /**
     * Close reaches the listener before the invite held by NotificationService is rejected; if
     * there is no invite, the safe call does nothing.
     */
    fun reject() {
        mAudioPlayer.stopRingtone()

        handleCallState(CallState.Close)
        NotificationService.notifCallInvite?.reject(this)
        DebugLog.log("Rejected Callid ", callId, "toktok:")
    }

    fun rejectVideo() {
        mAudioPlayer.stopRingtone()

        DebugLog.log("Rejected From Payload Video room ", NotificationService.notifRoomId, "toktok:")

    }

    fun answer() {
        mAudioPlayer.stopRingtone()

        handleCallState(CallState.Connecting)
        // The listener is passed straight to the client, so the states of an answered call bypass
        // handleCallState and its tone handling.
        voipClient.answer(NotificationService.notifCallInvite, listener)
        DebugLog.log("answer ", callId, "Sinch")
    }


    fun answerVideo() {
        mAudioPlayer.stopRingtone()
        handleCallState(CallState.Connecting)
        Log.d("toktok:", "Twilio answer VideoCall")


    }

    /**
     * For an outgoing voice call, Progressing with curCallType "Audio" calls disableSpeaker(true)
     * and plays the progress tone; a later Established stops it. RejectVideo changes nothing
     * before being forwarded.
     */
    private fun handleCallState(callState: CallState) {
        if (callState is CallState.Connecting) {
            mAudioPlayer.stopRingtone()
            mAudioPlayer.stopProgressTone()
            callId = getsid()

        } else if (callState is CallState.RejectVideo) {

        } else if (callState is CallState.Established) {
            mAudioPlayer.stopRingtone()
            mAudioPlayer.stopProgressTone()
            callId = getsid()
        } else if (callState is CallState.Progressing) {
            callId = getsid()
            Log.d("Toktok:", "Call Progressing...")

            // The match is exact: any other value, including the empty default or "video", is
            // treated as voice and disables the speaker.
            if (curCallType == "Video")
                disableSpeaker(false)
            else
                disableSpeaker(true)

            if (curCallDirection == CallDirection.Outgoing)
                mAudioPlayer.playProgressTone()
        } else if (callState is CallState.Incoming) {
            mAudioPlayer.playRingtone()
        } else if (callState is CallState.Ended) {
            mAudioPlayer.stopRingtone()
            mAudioPlayer.stopProgressTone()
            curCallStatus = 0;
        } else if (callState is CallState.Failed) {
            mAudioPlayer.stopRingtone()
            mAudioPlayer.stopProgressTone()
        }

        // Every state reaches the listener after the tone and callId updates above.
        listener.invoke(callState)
    }

    /**
     * Only MissedCall is handled; all other events are ignored.
     */
    private fun handleEvents(event: Events): Unit {

        when (event) {

            is Events.MissedCall -> {
                try {

                    // A missed call from the current call's remote user closes the screen, and any
                    // other one hangs up the current call. Reading call can throw
                    // IllegalStateException; the event is then posted to the default EventBus and
                    // logged.
                    if (call.remoteUserId == event.userId) {
                        listener.invoke(CallState.Close)
                    } else {
                        hangup()
                    }
                } catch (ex: IllegalStateException) {
                    EventBus.getDefault().post(event)
                    Log.d("SinchException", ex.message.thisOr(String.empty()))
                }
            }
            else -> Unit
        }

    }


    /**
     * The ongoing or deep-link flag chooses the outgoing or incoming text and icon, and
     * EXTRA_CALL_TYPE chooses the screen. Example: ongoing true with "video" opens
     * VideoCallActivity and uses the outgoing video text with the outgoing icon. Note the
     * lowercase "video" here, unlike the "Video" checks elsewhere.
     */
    fun startForeground(extras: Bundle?) {
        val builder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.bralelia_call_noti))
                .setOngoing(true)
                .setAutoCancel(false)
        extras?.let {
            val intent: Intent
            if (it.getBoolean("EXTRA_ONGOING_CALL") || it.getBoolean("is_deep_link_flag")) {
                if (it.getString("EXTRA_CALL_TYPE") == "video") {
                    intent = Intent(this, VideoCallActivity::class.java)
                    builder.setContentText(
                        String.format(
                            getString(R.string.outgoing_video_call_noti),
                            it.getString("EXTRA_OTHER_USER_FULL_NAME")
                        )
                    )
                } else {
                    intent = Intent(this, VoiceCallActivity::class.java)
                    builder.setContentText(
                        String.format(
                            getString(R.string.outgoing_voice_call_noti),
                            it.getString("EXTRA_OTHER_USER_FULL_NAME")
                        )
                    )
                }
                builder.setSmallIcon(R.drawable.phone_outgoing)
            } else {
                if (it.getString("EXTRA_CALL_TYPE") == "video") {
                    intent = Intent(this, VideoCallActivity::class.java)
                    builder.setContentText(
                        String.format(
                            getString(R.string.incoming_video_call_noti),
                            it.getString("EXTRA_OTHER_USER_FULL_NAME")
                        )
                    )
                } else {
                    intent = Intent(this, VoiceCallActivity::class.java)
                    builder.setContentText(
                        String.format(
                            getString(R.string.incoming_voice_call_noti),
                            it.getString("EXTRA_OTHER_USER_FULL_NAME")
                        )
                    )
                }
                builder.setSmallIcon(R.drawable.phone_incoming)
            }

            // Every extra is copied, so the reopened screen gets the same call details, including
            // the other user's name.
            intent.putExtras(it)
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    0
                }
            )
            builder.setPriority(NotificationCompat.PRIORITY_MIN)
            builder.setContentIntent(pendingIntent)
        }


        // On API 26 and up a notification needs its channel to exist first; creating a channel
        // that already exists just leaves it in place.
        createChannel()

        startForeground(NOTIFICATION_ID, builder.build())
    }


    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val callChannel =
                SystemApiHelper.createCallChannel()
            SystemApiHelper.clearLightColor(callChannel)
            // The channel gets no sound, lights or vibration; the ringtone comes from AudioPlayer
            // instead.
            callChannel.setSound(null, null)
            SystemApiHelper.clearVibrationPattern(callChannel)
            manager.createNotificationChannel(callChannel)
        }
    }

    /**
     * Fetched from the system on each access.
     */
    private val manager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    inner class VoipServiceBinder : Binder() {
        /**
         * Bound clients get the service object itself and call its methods directly within the
         * same process.
         */
        val service = this@VoipService
    }

    /**
     * Delegates on every read; handleEvents catches the IllegalStateException this read can throw.
     */
    val call: Call get() = voipClient.getCall()


    fun mute() = client { it?.mute() }
    fun unmute() = client { it?.unmute() }

    /**
     * The answer and decline flags are checked in that order, and answer or decline acts only
     * while curCallStatus is 0. Example: answering an "Audio" call runs answer() and then reports
     * CallFromNotification. A "Video" answer marks the call incoming and sends Answer to the
     * listener. With neither flag set, Incoming starts the ringtone. payload is only logged.
     */
    fun setPayload(payload: String?, actionAnswer: Boolean, actionDecline: Boolean) {
        DebugLog.log("setPayload ", payload, "Sinch")
        if (actionAnswer) {
            VoipActivity.callRetry = 1
            if (callType == "Video" && curCallStatus==0) {
                Log.d("toktok", "Answer Incoming Video Call")
                voipClient.callDirection = CallDirection.Incoming
                listener(CallState.Answer())
            } else if (callType == "Audio" && curCallStatus==0) {
                answer()
            }
            handleCallState(CallState.CallFromNotification())
        } else if (actionDecline) {
            if (callType == "Video" && curCallStatus == 0) {
                rejectVideo()
            } else if (callType == "Audio" && curCallStatus == 0) {
                reject()
                hangup()
            }
        } else
        {
            handleCallState(CallState.Incoming())
        }
    }

    fun hangup() = voipClient.hangup()

    /**
     * The room id is stored before the client starts, so hangupVideo can read it. Only an outgoing
     * direction reports Connecting up front. Once the client is Started, the ringtone stops, video
     * is marked offered and the room's states go through handleCallState.
     */
    fun ConnectToRoom(roomname: String, roomid: String) {
        activeRoomId = roomid
        voipClient.callDirection = curCallDirection
        Log.d("toktok: ", "VoipService Connect To Room Direction " + curCallDirection)
        if (curCallDirection == CallDirection.Incoming) {

            Log.d("toktok: ", "VoipService ConnectToRoom Receiver")

        } else if (curCallDirection == CallDirection.Outgoing) {

            Log.d("toktok: ", "VoipService ConnectToRoom Caller")
            handleCallState(CallState.Connecting)

        }

        initClient {
            if (it is ClientState.Started) {
                Log.d("toktok: ", "VoipService ClientStateStarted")
                mAudioPlayer.stopRingtone()
                voipClient.isVideoOffered = true
                activeRoomId = roomid
                voipClient.ConnectToRoom(roomname, SharedPrefsHelper.getInstance().getTwilioToken()) { callState ->
                    handleCallState(callState)
                }
            } else if (it is ClientState.Failed) {
                handleCallState(CallState.Failed)
            }
        }

    }

}

/**
 * Debug lines of the call service: the label and the value under the given tag.
 */
private object DebugLog {
    /**
     * String concatenation prints a null value as "null".
     */
    fun log(label: String, value: Any?, tag: String) = Log.d(tag, label + value)
}
