/*
 * Wraps the Twilio Voice SDK for one-to-one audio calls and the Twilio Video SDK for room-based
 * video calls behind one client that also keeps call bookkeeping. Voice calls start through
 * callUserVoiceTw or answer, and video calls through ConnectToRoom. Each of these builds a
 * listener object that turns SDK callbacks into CallState values for the caller's lambda while
 * updating the shared fields callstarted, startDate, endCallDuration and endCause, which getCall
 * and getCallDuration read back. configureAudio switches audio routing and the echo and noise
 * effects on each connect and end path. Rendering code dereferences the video views with !!, so
 * they should be set through the init methods before video starts.
 */
package com.bralelia.voip

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.bralelia.voip.model.NotificationResult
import com.bralelia.voip.sealed.CallDirection
import com.bralelia.voip.sealed.CallState
import com.bralelia.voip.sealed.ClientState
import com.bralelia.voip.sealed.EndCause
import com.bralelia.voip.sealed.Events
import com.twilio.video.AudioCodec
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.G722Codec
import com.twilio.video.H264Codec
import com.twilio.video.IsacCodec
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.OpusCodec
import com.twilio.video.PcmaCodec
import com.twilio.video.PcmuCodec
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoCodec
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.Voice
import java.util.Date
import kotlin.properties.Delegates

/**
 * Holds the state of the current call, voice or video, in public mutable fields that callers can
 * read, or preset before connecting, such as callDirection and isVideoOffered.
 */
class VoipClient(
    private val context: Context,
    private val userId: String,
    private val eventListener: (Events) -> Unit
) {
    /**
     * Set by callUserVoiceTw or answer. The voice listener clears it to null in onDisconnected and
     * in the non-expiry branch of onConnectFailure.
     */
    var activeCall: Call? = null
    /**
     * Used as a flag: 1 while a call is established and being timed, 0 otherwise. getCallDuration
     * picks live elapsed time when it is 1 and the frozen endCallDuration otherwise.
     */
    var callstarted : Int = 0
    /**
     * Only copied into the result of getCall; no method in this class assigns it.
     */
    var isVideoOffered : Boolean = false
    /**
     * Set from the room sid right after Video.connect and again in onConnected and
     * onParticipantConnected. isEstablished and getsid read it.
     */
    var activeRoomId: String? = null
    /**
     * Seconds of the last finished call. GenCallDuration writes it, and it is reset to 0 whenever
     * a call starts timing.
     */
    var endCallDuration : Int = 0
    /**
     * Reused across calls. callUserVoiceTw only overwrites the "To" entry, so any other key put
     * here earlier is sent with every later connect.
     */
    var params = java.util.HashMap<String, String>()
    /**
     * Start time of the call being timed, reset when a call becomes established.
     */
    var startDate : Date= Date()
    var remoteUserId : String = ""
    /**
     * Stays NONE until a voice call ends. Only the voice listener sets it, to FAILURE or HUNG_UP.
     */
    var endCause : EndCause = EndCause.NONE
    /**
     * Read in the room listener's onConnected. For Incoming, timing starts as soon as the local
     * side joins; otherwise it waits for the first remote participant.
     */
    var callDirection: CallDirection = CallDirection.Incoming
    private var localAudioTrack: LocalAudioTrack? = null
    private var participantIdentity: String? = null

    /**
     * System audio service, used to set the mode and the speakerphone and to generate the session
     * ids that the effects attach to.
     */
    private var audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Created lazily, so the camera helper is built only when a video track is created or a camera
     * property is read.
     */
    private val cameraCapturerCompat: CameraCapturerCompat? by lazy {
        CameraCapturerCompat.newInstance(context)
    }
    private var localParticipant: LocalParticipant? = null
    private var disconnectedFromOnDestroy: Boolean = false
    var primaryVideoView: VideoView? = null
    var thumbnailVideoView : VideoView? = null
    private var localVideoTrack: LocalVideoTrack? = null
    /**
     * Must be set through initlocalVideoView before ConnectToRoom adds it as a sink. Reading it
     * unset throws UninitializedPropertyAccessException, which the try block in ConnectToRoom
     * catches.
     */
    private lateinit var localVideoView: VideoView
    private var room: Room? = null
    /**
     * The remote video track most recently rendered. switchscreens keeps it so it can move the
     * track between the two views.
     */
    private var remVideoTrack: RemoteVideoTrack? = null
    private var savedVolumeControlStream: Int by Delegates.notNull()
    private var echoCanceler: AcousticEchoCanceler? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    /**
     * Default SharedPreferences, read at connect time for the codec, bitrate and subscription
     * settings.
     */
    private val sharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }
    /**
     * Holds "remote" when remote video is in primaryVideoView and local video in the thumbnail,
     * and "local" for the swapped layout. It stays empty until the first room connect, and while
     * it is empty switchscreens and switchCamera change no view.
     */
    private var bigscreen: String = "";

    /**
     * Secondary constructor that supplies a no-op event listener.
     */
    constructor(context: Context, userId: String) : this(context, userId, {})

    companion object {
        private const val TAG = "VoipClient"

        // Parses a voice push payload. It returns null unless twi_bridge_token is present;
        // otherwise it returns a valid result. callId comes from twi_call_sid, and remoteUserId is
        // twi_from with "client:" removed, only when twi_message_type is "twilio.voice.call". For
        // example, "client:42" gives "42". The !! operators throw if either key is missing for
        // that message type. A valid payload of another type keeps empty ids.
        @JvmStatic
        fun queryPushNotificationPayloadTw(callData: Map<String, String?>?): NotificationResult? {
            var notificationResultTw = NotificationResult(false,"","",false,false);
            // The cancel flag is set before the validity check. A payload without the token still
            // returns null, so the flag is then lost.
            if (callData?.get("isCanceled") == "true"){
                notificationResultTw.isCallCanceled = true;
            }


            if (callData?.get("twi_bridge_token") != null) {
                notificationResultTw.isValid = true;
                if (callData?.get("twi_message_type") == "twilio.voice.call") {
                    notificationResultTw.isVideo = false;
                    notificationResultTw.callId = callData?.get("twi_call_sid")!!;
                    notificationResultTw.remoteUserId = callData?.get("twi_from")!!.replace("client:", "");
                }
                return notificationResultTw;
            }

            return null;
        }

        // Video push variant. It is keyed on roomid instead of the bridge token, and the result
        // starts with isVideo true. callId (the roomid) and remoteUserId (callerId) are filled
        // only when notificationType is "video"; otherwise they stay empty while isValid is still
        // true.
        @JvmStatic
        fun queryPushNotificationPayloadTwVideo(callData: Map<String, String?>?): NotificationResult? {
            var notificationResultTw = NotificationResult(false,"","",true,false);
            if (callData?.get("isCanceled") == "true"){
                notificationResultTw.isCallCanceled = true;
            }


            if (callData?.get("roomid") != null) {
                notificationResultTw.isValid = true;
                if (callData?.get("notificationType") == "video") {
                    notificationResultTw.isVideo = true;
                    notificationResultTw.callId = callData?.get("roomid")!!;
                    notificationResultTw.remoteUserId = callData?.get("callerId")!!;
                }
                return notificationResultTw;
            }

            return null;
        }

        // Applies the same presence test the voice parser uses to decide between null and a
        // result.
        @JvmStatic
        fun isTwilioPushPayload(data: Map<String, String?>?) : Boolean {
            return (data != null && data["twi_bridge_token"] != null);
        }

        // Tests the keys "twilio" and "roomname", which differ from the "roomid" key the video
        // parser requires, so the two checks are independent. It is not annotated @JvmStatic, so
        // Java callers reach it through VoipClient.Companion.
        fun isTwilioVideoPushPayload(data: Map<String, String?>?) : Boolean {
            return (data != null && data["twilio"] != null && data["roomname"] != null);
        }

        // Forwards an event to whatever handler start() registered in the companion field. It does
        // nothing before any start call, and any exception thrown by the handler is logged and
        // swallowed rather than passed to the caller.
        @JvmStatic
        fun triggerEvent(event: Events) {
            try {
                events?.invoke(event)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("SinchException", e.message.toString())
            }
        }

        // Lives in the companion, so it is shared by every VoipClient instance, and the most
        // recent start() call decides which instance receives events.
        private var events: ((Events) -> Unit)? = null
    }

    /**
     * Reports Started to the listener synchronously, before registering handleEvents, so the
     * listener runs before triggerEvent can reach this instance.
     */
    @Synchronized
    fun start(listener: (ClientState) -> Unit) {
        listener(ClientState.Started)
        events = this::handleEvents
    }

    public fun handleEvents(event: Events) {

    }

    /**
     * With true, it puts the device in communication mode on speakerphone and recreates both
     * effects. With false, it restores normal mode, turns the speaker off and releases the
     * effects. Repeated true calls replace the effects rather than stacking them, because each
     * enable method disables first.
     */
    private fun configureAudio(enable: Boolean) {
        if (enable) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = true
            enableEchoCanceler()
            enableNoiseSuppressor()
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = false
            disableEchoCanceler()
            disableNoiseSuppressor()
        }
    }

    /**
     * Releases any previous canceler first, so at most one is held. The new one is attached to a
     * freshly generated session id. On devices without the effect, the field stays null and
     * nothing is enabled.
     */
    private fun enableEchoCanceler(){
        disableEchoCanceler()

        val audiosession = audioManager.generateAudioSessionId()

        if (AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(audiosession)
            echoCanceler?.setEnabled(true)
        }
    }

    /**
     * Same pattern as the echo canceler: release the old instance, generate a session id, and
     * create and enable the effect only when the device reports it is available.
     */
    private fun enableNoiseSuppressor(){
        disableNoiseSuppressor()

        val audiosession = audioManager.generateAudioSessionId()

        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audiosession)
            noiseSuppressor?.setEnabled(true)
        }
    }

    /**
     * Every step is a null-checked call, so the method does nothing when no effect exists. Nulling
     * the field afterwards keeps later disables from touching a released effect.
     */
    private fun disableEchoCanceler() {
        echoCanceler?.setEnabled(false)
        echoCanceler?.release()
        echoCanceler = null
    }

    private fun disableNoiseSuppressor() {
        noiseSuppressor?.setEnabled(false)
        noiseSuppressor?.release()
        noiseSuppressor = null
    }

    /**
     * Returns null when no voice call exists and Unit otherwise. It affects only the voice Call,
     * not a video room's audio track; muteVideo covers that.
     */
    fun mute(): Unit? = activeCall?.mute(true)

    fun unmute(): Unit? = activeCall?.mute(false)

    /**
     * Only asks the SDK to disconnect. Timing, endCause and the Ended state come later from the
     * listener's onDisconnected, which also resets audio again.
     */
    fun hangup() {
        Log.d("toktok:","Disconnecting active Call...${activeCall?.sid}")
        activeCall?.disconnect()
        configureAudio(false)
    }

    /**
     * roomid is only logged; the room field decides what gets disconnected. Track release, timing
     * and Ended come later from the room listener's onDisconnected, while audio is reset here.
     */
    fun hangupVideo(roomid:String){
        if (room != null) {
            Log.d("toktok:","Disconnecting active Video Call...${roomid}")
            room?.disconnect()
        }
        configureAudio(false)
    }

    /**
     * Sets "To" in params, connects with the access token and returns the new call's sid as a
     * string. Progress reaches the listener through callListener, and timing starts only when the
     * SDK reports onConnected.
     */
    fun callUserVoiceTw(userId: String, Twtoken : String, listener: (CallState) -> Unit) : String {

        params.put("To","${userId}")

        remoteUserId = userId

        val connectOptions = com.twilio.voice.ConnectOptions.Builder(Twtoken)
            .params(params)
            .build()

        Log.d("toktok","VoipClient CallUserTw")

        // Audio routing is switched to call mode right after the connect request, before the call
        // is answered.
        activeCall = Voice.connect(context, connectOptions, callListener(listener))
        configureAudio(true)

        return activeCall!!.sid.toString()
    }

    /**
     * Stored as given. Rendering code later uses this view with !!, so a missing view throws at
     * that point rather than here.
     */
    fun initprimaryVideoView(primaryVideoView: VideoView){
        this.primaryVideoView = primaryVideoView;
    }
    fun initThumbnailVideoView(thumbnailVideoView: VideoView){
        this.thumbnailVideoView = thumbnailVideoView;
    }

    /**
     * Sets the view that ConnectToRoom first draws the local camera into.
     * moveLocalVideoToThumbnailView and switchscreens reassign it afterwards.
     */
    fun initlocalVideoView(primaryVideoView : VideoView){
        this.localVideoView = primaryVideoView;
    }

    /**
     * Creates an enabled microphone track and, when the capturer provides a video capturer, an
     * enabled camera track; otherwise localVideoTrack becomes null. Each call assigns new tracks
     * to both fields.
     */
    private fun createAudioAndVideoTracks() {
        // Share your microphone
        localAudioTrack =  LocalAudioTrack.create(context, true)
        localVideoTrack = cameraCapturerCompat?.videoCapturer?.let { LocalVideoTrack.create(context,true, it)}
    }

    /**
     * Maps the stored "audio_codec" string to a codec object. A missing key falls back to "opus",
     * and null or any unlisted value also yields Opus. Matching is case sensitive, so "g722" gives
     * Opus, not G.722.
     */
    private fun getAudioCodec(): AudioCodec {
        return when (sharedPreferences.getString("audio_codec", "opus")) {
            "G722" -> G722Codec()
            "PCMA" -> PcmaCodec()
            "PCMU" -> PcmuCodec()
            "opus" -> OpusCodec()
            "isac" -> IsacCodec()
            else -> OpusCodec()
        }
    }

    /**
     * VP8 is the default. The simulcast flag is read only for "VP8"; an unknown value uses the
     * default Vp8Codec constructor.
     */
    private fun getVideoCodec(): VideoCodec {
        return when (sharedPreferences.getString("video_codec", "VP8")) {
            "VP8" -> {
                val simulcast = sharedPreferences.getBoolean("vp8_simulcast", false)
                Vp8Codec(simulcast)
            }
            "H264" -> H264Codec()
            "VP9" -> Vp9Codec()
            else -> Vp8Codec()
        }
    }

    /**
     * Bitrates are stored as strings and default to "0" when absent. A non-numeric value such as
     * "abc" makes parseInt throw NumberFormatException, and the call in ConnectToRoom's options
     * builder sits outside its try block.
     */
    private fun getEncodingParameters(): EncodingParameters {
        val maxAudioBitrate = Integer.parseInt(
            sharedPreferences.getString("sender_max_audio_bitrate", "0") ?: "0")
        val maxVideoBitrate = Integer.parseInt(
            sharedPreferences.getString("sender_max_video_bitrate", "0") ?: "0")
        return EncodingParameters(maxAudioBitrate, maxVideoBitrate)
    }

    /**
     * Defaults to true when the preference was never written.
     */
    private fun getEnableAutomaticSubscription(): Boolean {
        return sharedPreferences.getBoolean("enable_automatic_subscription", true)
    }

    /**
     * Detaches the track from primaryVideoView only. It throws if that view was never set.
     */
    private fun removeParticipantVideo(videoTrack: VideoTrack) {
        videoTrack.removeSink(primaryVideoView!!)
    }

    /**
     * Remote video is never mirrored. The track is always rendered into primaryVideoView, whatever
     * the current bigscreen layout.
     */
    private fun addRemoteParticipantVideo(videoTrack: VideoTrack) {
        primaryVideoView?.setMirror(false)
        videoTrack.addSink(primaryVideoView!!)
    }

    /**
     * Records the identity that removeRemoteParticipant later compares against, shows the primary
     * view and renders the participant's first video publication if it is already subscribed. It
     * then registers participantListener to catch tracks that are subscribed later.
     */
    private fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {
        //We are connected to a room
        participantIdentity = remoteParticipant.identity

        if (primaryVideoView != null) {
            primaryVideoView!!.visibility = View.VISIBLE
        }
        Log.d("toktok:", "Enabled primaryVideo");

        // Only the first video publication is examined; further video tracks from the same
        // participant are not rendered here.
        if (remoteParticipant.remoteVideoTracks.firstOrNull()?.isTrackSubscribed == true) {
            remoteParticipant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.let {
                addRemoteParticipantVideo(it)
                remVideoTrack = it
            }
        }
        // The same listener object is attached to every participant added, so its callbacks cannot
        // tell participants apart except through their arguments.
        remoteParticipant.setListener(participantListener)
    }

    /**
     * Most callbacks only log. onVideoTrackSubscribed and onVideoTrackUnsubscribed move the remote
     * video into and out of primaryVideoView, and the enabled and disabled callbacks have empty
     * bodies.
     */
    private val participantListener = object : RemoteParticipant.Listener{
        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
            Log.i("toktok:", "onAudioTrackPublished: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, " +
                    "enabled=${remoteAudioTrackPublication.isTrackEnabled}, " +
                    "subscribed=${remoteAudioTrackPublication.isTrackSubscribed}, " +
                    "name=${remoteAudioTrackPublication.trackName}]")
        }

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            Log.i("toktok:", "onAudioTrackSubscribed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteAudioTrack: enabled=${remoteAudioTrack.isEnabled}, " +
                    "playbackEnabled=${remoteAudioTrack.isPlaybackEnabled}, " +
                    "name=${remoteAudioTrack.name}]")
        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {
            Log.i("toktok:", "onAudioTrackSubscriptionFailed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, " +
                    "name=${remoteAudioTrackPublication.trackName}]" +
                    "[TwilioException: code=${twilioException.code}, " +
                    "message=${twilioException.message}]")
        }

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
            Log.i("toktok:", "onAudioTrackUnpublished: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, " +
                    "enabled=${remoteAudioTrackPublication.isTrackEnabled}, " +
                    "subscribed=${remoteAudioTrackPublication.isTrackSubscribed}, " +
                    "name=${remoteAudioTrackPublication.trackName}]")
        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            Log.i("toktok:", "onAudioTrackUnsubscribed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteAudioTrack: enabled=${remoteAudioTrack.isEnabled}, " +
                    "playbackEnabled=${remoteAudioTrack.isPlaybackEnabled}, " +
                    "name=${remoteAudioTrack.name}]")
        }

        override fun onDataTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
            Log.i("toktok:", "onDataTrackPublished: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, " +
                    "enabled=${remoteDataTrackPublication.isTrackEnabled}, " +
                    "subscribed=${remoteDataTrackPublication.isTrackSubscribed}, " +
                    "name=${remoteDataTrackPublication.trackName}]")
        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
            Log.i("toktok:", "onDataTrackSubscribed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteDataTrack: enabled=${remoteDataTrack.isEnabled}, " +
                    "name=${remoteDataTrack.name}]")

        }

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) {
            Log.i("toktok:", "onDataTrackSubscriptionFailed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, " +
                    "name=${remoteDataTrackPublication.trackName}]" +
                    "[TwilioException: code=${twilioException.code}, " +
                    "message=${twilioException.message}]")
        }

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
            Log.i("toktok:", "onDataTrackUnpublished: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, " +
                    "enabled=${remoteDataTrackPublication.isTrackEnabled}, " +
                    "subscribed=${remoteDataTrackPublication.isTrackSubscribed}, " +
                    "name=${remoteDataTrackPublication.trackName}]")
        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
            Log.i("toktok:", "onDataTrackUnsubscribed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteDataTrack: enabled=${remoteDataTrack.isEnabled}, " +
                    "name=${remoteDataTrack.name}]")

        }

        override fun onVideoTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            Log.i("toktok:", "onVideoTrackPublished: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, " +
                    "enabled=${remoteVideoTrackPublication.isTrackEnabled}, " +
                    "subscribed=${remoteVideoTrackPublication.isTrackSubscribed}, " +
                    "name=${remoteVideoTrackPublication.trackName}]")
        }

        // Renders into primaryVideoView regardless of bigscreen, and records the track as
        // remVideoTrack so switchscreens can move it later.
        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            Log.i("toktok:", "onVideoTrackSubscribed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteVideoTrack: enabled=${remoteVideoTrack.isEnabled}, " +
                    "name=${remoteVideoTrack.name}]")
            addRemoteParticipantVideo(remoteVideoTrack)
            remVideoTrack = remoteVideoTrack
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {
            Log.i("toktok:", "onVideoTrackSubscriptionFailed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, " +
                    "name=${remoteVideoTrackPublication.trackName}]" +
                    "[TwilioException: code=${twilioException.code}, " +
                    "message=${twilioException.message}]")
        }

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            Log.i("toktok:", "onVideoTrackUnpublished: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, " +
                    "enabled=${remoteVideoTrackPublication.isTrackEnabled}, " +
                    "subscribed=${remoteVideoTrackPublication.isTrackSubscribed}, " +
                    "name=${remoteVideoTrackPublication.trackName}]")

        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            Log.i("toktok:", "onVideoTrackUnsubscribed: " +
                    "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                    "[RemoteVideoTrack: enabled=${remoteVideoTrack.isEnabled}, " +
                    "name=${remoteVideoTrack.name}]")

            // Detaches only from primaryVideoView; remVideoTrack still refers to the track
            // afterwards.
            removeParticipantVideo(remoteVideoTrack)
        }

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {

        }

        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {

        }


    }

    /**
     * Moves the local camera from the primary view to the thumbnail, mirrors it only when the
     * front camera is active and sets bigscreen to "remote", the starting layout switchscreens
     * expects.
     */
    private fun moveLocalVideoToThumbnailView() {
        thumbnailVideoView?.visibility = View.VISIBLE

        localVideoTrack?.removeSink(primaryVideoView!!)
        localVideoTrack?.addSink(thumbnailVideoView!!)

        // The !! here throws when thumbnailVideoView is unset, even if no local track exists.
        // ConnectToRoom calls this inside its try block, so the error is only logged.
        localVideoView = thumbnailVideoView!!
        thumbnailVideoView?.setMirror(cameraCapturerCompat?.cameraSource ==
                CameraCapturerCompat.CameraSource.FRONT_CAMERA)
        bigscreen = "remote"
    }

    /**
     * Ignores any participant other than the one last passed to addRemoteParticipant. For that
     * one, it detaches its first video track if subscribed; participantIdentity itself is not
     * cleared.
     */
    private fun removeRemoteParticipant(remoteParticipant: RemoteParticipant) {
        if (remoteParticipant.identity != participantIdentity) {
            return
        }

        if (remoteParticipant.remoteVideoTracks.firstOrNull()?.isTrackSubscribed == true) {
            remoteParticipant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.let {
                removeParticipantVideo(it)
            }
        }
    }

    /**
     * Builds a Room.Listener bound to the caller's CallState lambda. It maintains room,
     * localParticipant, activeRoomId and the timing fields for video calls.
     */
    private fun roomListener(listener: (CallState) -> Unit) : Room.Listener{
        return object : Room.Listener{
            override fun onConnected(room: Room) {
                localParticipant = room.localParticipant
                Log.d("toktok:", "Successfully Connected to Room ${room.sid}")

                // Only the first participant already in the room is attached. Participants joining
                // later arrive through onParticipantConnected.
                room.remoteParticipants.firstOrNull()?.let { addRemoteParticipant(it)}
                activeRoomId = room.sid;
                configureAudio(true)

                // For an incoming call, the caller is already in the room, so joining counts as
                // the start of the call. Outgoing calls wait for onParticipantConnected, for
                // example a caller alone in a new room gets only LocalJoinedRoom until the callee
                // arrives.
                if (callDirection== CallDirection.Incoming){
                    Log.d("toktok:", "Incoming accepted; Setting ActiveRoomId: ${room.sid}")
                    startDate = Date()
                    endCallDuration = 0
                    Log.d("toktok:", "Start CallStarted");
                    callstarted = 1;
                }

                // On the incoming path this is the only state emitted on joining. Because
                // callstarted is already 1, a later onParticipantConnected will not emit
                // Established.
                listener(CallState.LocalJoinedRoom())
            }

            /**
             * Clears the room references, releases both local tracks, resets audio, freezes the
             * duration if timing had started and then emits Ended. endCause is not changed on
             * video paths.
             */
            override fun onConnectFailure(room: Room, twilioException: TwilioException) {
                Log.d("toktok:", "Failed to connect to room " + twilioException.message)
                localParticipant = null;
                configureAudio(false)
                this@VoipClient.room = null
                localAudioTrack?.release();
                localVideoTrack?.release();

                // GenCallDuration must run before callstarted drops to 0; otherwise
                // getCallDuration would fall back to the old frozen value. For example, a call
                // started 95 s earlier leaves endCallDuration at 95.
                if (callstarted == 1){
                    GenCallDuration()
                    Log.d("toktok:","Stop CallStarted");
                    callstarted = 0;
                }
                listener(CallState.Ended())

            }

            override fun onReconnecting(room: Room, twilioException: TwilioException) {
            }

            override fun onReconnected(room: Room) {
            }

            /**
             * Same cleanup as a connect failure, except audio mode is not reset here; hangupVideo
             * does that on a local hang-up.
             */
            override fun onDisconnected(room: Room, twilioException: TwilioException?) {
                localParticipant = null
                this@VoipClient.room = null

                localAudioTrack?.release();
                localVideoTrack?.release();

                if (callstarted == 1){
                    GenCallDuration()
                    Log.d("toktok:","Stop CallStarted");
                    callstarted = 0;
                }else{
                    Log.d("toktok:","Stop Call Not Started");
                }
                listener(CallState.Ended())
            }

            /**
             * Emits Established only on the first transition into timing. Later participants only
             * update activeRoomId and get their video attached.
             */
            override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
                Log.d("toktok:","Participant Connected")
                activeRoomId = room.sid;

                // For example, an outgoing caller with callstarted 0 sees the callee join:
                // Established is emitted, startDate resets and callstarted becomes 1. A second
                // joiner skips this block.
                if (callstarted != 1){
                    listener(CallState.Established())
                    startDate = Date()
                    endCallDuration = 0
                    Log.d("toktok:", "Start CallStarted");
                    callstarted = 1;
                }

                addRemoteParticipant(remoteParticipant)
            }

            override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
                Log.d("toktok:","Participant Disconnected")
                removeRemoteParticipant(remoteParticipant)
            }

            override fun onRecordingStarted(room: Room) {
                Log.d("toktok:", "onRecordingStarted")
            }

            override fun onRecordingStopped(room: Room) {
                Log.d("toktok:", "onRecordingStopped")
            }
        }
    }

    /**
     * Creates local tracks and tries to show the local camera, then builds connect options from
     * those tracks and the stored preferences, connects and switches audio on. It returns the room
     * sid read right after the connect request, while the outcome arrives later on roomListener.
     */
    fun ConnectToRoom(roomName: String, TwToken : String, listener: (CallState) -> Unit): String {
        createAudioAndVideoTracks()

        try {
            // Creates a camera track here only if createAudioAndVideoTracks left the field null.
            localVideoTrack = localVideoTrack ?: cameraCapturerCompat?.videoCapturer?.let {
                LocalVideoTrack.create(context, true, it)
            }
            localVideoTrack?.addSink(localVideoView)
            // localParticipant is null until onConnected and is reset on disconnect or failure, so
            // on a fresh connect these two calls do nothing. The tracks reach the room through the
            // connect options below.
            localVideoTrack?.let { localParticipant?.publishTrack(it) }
            localParticipant?.setEncodingParameters(getEncodingParameters())

            // Set the initial state of the UI
            moveLocalVideoToThumbnailView()
        }catch (e: Exception){
            Log.d("toktok:", "Error displaying localview: " + (e.message));
        }


        Log.d("toktok:","Connecting To Room...${roomName}");

        // The access token authorises the join, and roomName picks or creates the room to enter.
        val connectOptionsBuilder = ConnectOptions.Builder(TwToken).roomName(roomName)
        localAudioTrack?.let { connectOptionsBuilder.audioTracks(listOf(it))}
        localVideoTrack?.let { connectOptionsBuilder.videoTracks(listOf(it)) }
        connectOptionsBuilder.preferAudioCodecs(listOf(getAudioCodec()))
        connectOptionsBuilder.preferVideoCodecs(listOf(getVideoCodec()))
        connectOptionsBuilder.encodingParameters(getEncodingParameters())
        connectOptionsBuilder.enableAutomaticSubscription(getEnableAutomaticSubscription())
        // Video.connect returns at once; success, failure and participant events come through the
        // listener built here.
        room = Video.connect(context, connectOptionsBuilder.build(), roomListener(listener))

        // Overwritten again by onConnected once the SDK reports the connection.
        activeRoomId = room!!.sid;
        configureAudio(true);

        return activeRoomId!!;
    }

    /**
     * Maps voice call callbacks to CallState: Ringing becomes Progressing, Connected becomes
     * Established and starts timing, and Disconnected becomes Ended after the duration is frozen.
     * Each listener captures its own CallState lambda but shares the client's fields.
     */
    private fun callListener(listener: (CallState) -> Unit) : Call.Listener {
        return object : Call.Listener{
            override fun onRinging(call: Call) {
                Log.d("toktok", "Ringing..." + activeCall?.sid)
                listener(CallState.Progressing())
            }

            override fun onConnected(call: Call) {
                Log.d("toktok", "Connected..." + activeCall?.sid)
                this@VoipClient.startDate = Date()
                this@VoipClient.endCallDuration = 0
                Log.d("toktok:","Start CallStarted");
                callstarted = 1;
                listener(CallState.Established())
            }

            override fun onReconnecting(call: Call, callException: CallException) {
                Log.d("toktok", "Reconnecting...")
            }

            override fun onReconnected(call: Call) {
                Log.d("toktok", "Reconnected...")
            }

            override fun onDisconnected(call: Call, error: CallException?) {
                Log.d("toktok", "Disconnected...." + call.state)
                // The listener runs after endCause and the duration are updated, before activeCall is cleared.
                // Reading getCall() inside it sees the frozen duration and the current endCause.
                endCause = if (error != null) EndCause.FAILURE else EndCause.HUNG_UP
                // Freezes the duration only if the call had reached onConnected. A call that ends
                // while ringing leaves endCallDuration as it was.
                if (callstarted == 1){
                    GenCallDuration()
                    Log.d("toktok:","Stop CallStarted");
                    callstarted = 0;
                }
                listener(CallState.Ended())
                activeCall?.disconnect()
                this@VoipClient.activeCall = null
                configureAudio(false)
            }

            override fun onConnectFailure(call: Call, error: CallException) {
                Log.d("toktok", "Failed to connect..." + error.toString())

                // Token expiry is detected by a substring of the exception's string form. In that
                // case only ExpiredTwToken is emitted, and activeCall, endCause and audio mode
                // stay as they were.
                if (error.toString().contains("Access Token expired")){
                    listener(CallState.ExpiredTwToken())
                }else{
                    activeCall?.disconnect()
                    listener(CallState.Ended())
                    // Here endCause is written after the listener runs, so a getCall() made inside
                    // the listener still sees the previous value, unlike in onDisconnected.
                    endCause = EndCause.FAILURE
                    this@VoipClient.activeCall = null
                    configureAudio(false)
                }
            }

            override fun onCallQualityWarningsChanged(
                call: Call,
                currentWarnings: MutableSet<Call.CallQualityWarning>,
                previousWarnings: MutableSet<Call.CallQualityWarning>
            ) {
                Log.d("toktok", "Call Quality Warning...")
            }
        }
    }

    /**
     * True for a connected voice call, or as soon as a room sid has been recorded by ConnectToRoom
     * or the room listener.
     */
    fun isEstablished(): Boolean = activeCall?.state == Call.State.CONNECTED || activeRoomId != null

    /**
     * A null invite is ignored. Accepting stores the new Call and switches audio on; callDirection
     * is left unchanged.
     */
    fun answer(activeCallInvite: CallInvite?, listener: (CallState) -> Unit){
        if (activeCallInvite != null) {
            activeCall = activeCallInvite.accept(context, callListener(listener))
            configureAudio(true)
        }
    }

    /**
     * A voice call's sid takes priority over the room id, and "" is returned when neither exists.
     * If the call exists but its sid is null, the result is null.
     */
    fun getsid(): String? {
        if (this.activeCall != null) return this.activeCall?.sid else {
            if (this.activeRoomId != null) return this.activeRoomId
        }
        return ""
    }

    /**
     * Passing true disables the local camera track and false re-enables it. Without a track,
     * nothing happens.
     */
    fun disableCamera(isChecked: Boolean){
        Log.d("toktok","Enable/Disable Video")
        localVideoTrack?.enable(!isChecked);
    }

    /**
     * Passing true disables the local microphone track used in the video room, and false
     * re-enables it.
     */
    fun muteVideo(isChecked: Boolean){
        Log.d("toktok","Muting Video")
        localAudioTrack?.enable(!isChecked);
    }

    private fun enablecam(){
        localVideoTrack?.enable(true);
    }

    private fun disablecam(){
        localVideoTrack?.enable(false);
    }

    /**
     * Both branches set MODE_IN_CALL rather than the MODE_IN_COMMUNICATION that configureAudio
     * uses. A later configureAudio(true) switches the mode back and turns the speaker on again.
     */
    fun disableSpeaker(isChecked:Boolean){

        if (isChecked) {
            Log.d("toktok:","Disablind Speaker");
            audioManager.mode = AudioManager.MODE_IN_CALL;
            audioManager.isSpeakerphoneOn = false;
        }else{
            Log.d("toktok:","Enablind Speaker");
            audioManager.mode = AudioManager.MODE_IN_CALL;
            audioManager.isSpeakerphoneOn = true;
        }
    }

    /**
     * Always returns the thumbnail view, even after switchscreens has moved the local video into
     * the primary view.
     */
    fun localView(): VideoView? {
        return thumbnailVideoView
    }

    fun remoteView(): VideoView? {
        return primaryVideoView
    }

    /**
     * Swaps which view shows local and which shows remote video. Local video is mirrored only for
     * the front camera, and remote video never is. For example, after ConnectToRoom bigscreen is
     * "remote"; one call puts local video in the primary view and sets "local", and a second call
     * restores the layout.
     */
    private fun switchscreens(){
        if (bigscreen == "remote") {
            localVideoTrack?.removeSink(thumbnailVideoView!!)
            localVideoTrack?.addSink(primaryVideoView!!)
            localVideoView = primaryVideoView!!;

            primaryVideoView?.setMirror(cameraCapturerCompat?.cameraSource ==
                    CameraCapturerCompat.CameraSource.FRONT_CAMERA)

            remVideoTrack?.removeSink(primaryVideoView!!)
            remVideoTrack?.addSink(thumbnailVideoView!!)

            thumbnailVideoView!!.setMirror(false)

            bigscreen = "local"

        } else if (bigscreen == "local") {
            localVideoTrack?.removeSink(primaryVideoView!!)
            localVideoTrack?.addSink(thumbnailVideoView!!)
            localVideoView = thumbnailVideoView!!;

            thumbnailVideoView?.setMirror(cameraCapturerCompat?.cameraSource ==
                    CameraCapturerCompat.CameraSource.FRONT_CAMERA)

            remVideoTrack?.removeSink(thumbnailVideoView!!)
            remVideoTrack?.addSink(primaryVideoView!!)
            primaryVideoView!!.setMirror(false)

            bigscreen = "remote"

        }
    }

    /**
     * Swaps the two views only; it does not change which camera captures. switchCamera does that.
     */
    fun toggleCaptureDevicePosition() {
        switchscreens()
    }

    /**
     * Reads the camera source before switching, so the mirror matches the new camera. For example,
     * if it was BACK, the new camera is FRONT and mirroring turns on.
     */
    fun switchCamera(){
        val cameraStatus: CameraCapturerCompat.CameraSource? = cameraCapturerCompat?.cameraSource

        cameraCapturerCompat?.switchCamera()

        // Mirroring is applied to whichever view currently shows local video, as recorded in
        // bigscreen.
        if (bigscreen == "remote") {
            thumbnailVideoView?.setMirror(cameraStatus ==
                    CameraCapturerCompat.CameraSource.BACK_CAMERA)
        } else if (bigscreen == "local") {
            primaryVideoView?.setMirror(cameraStatus ==
                    CameraCapturerCompat.CameraSource.BACK_CAMERA)
        }
    }

    /**
     * While timing, returns whole seconds since startDate, with integer division truncating (1999
     * ms gives 1). Otherwise it returns the frozen endCallDuration.
     */
    @SuppressLint("SuspiciousIndentation")
    fun getCallDuration() : Int{

        if (callstarted == 1) {
            val currentDate = Date()
            val diff = currentDate.time - startDate.time
            val seconds = diff / 1000

            Log.d("toktok:","Callduration: $seconds");

            return seconds.toInt()
        }else{
            Log.d("toktok:","Callduration is $endCallDuration");
            return endCallDuration;
        }
    }

    /**
     * Freezes the seconds elapsed since startDate into endCallDuration. Each caller shown sets
     * callstarted to 0 right after, so getCallDuration switches to the frozen value.
     */
    fun GenCallDuration(){
        val currentDate = Date()
        val diff = currentDate.time - startDate.time
        val seconds = diff / 1000
        Log.d("toktok:","Full Callduration: $seconds");

        endCallDuration = seconds.toInt()
    }

    /**
     * Builds a snapshot of the current or last call. When activeCall is null, as in video calls or
     * after a voice call is cleared, the id is the string "null" rather than a room id.
     */
    fun getCall() : com.bralelia.voip.model.Call {
        var rCall = com.bralelia.voip.model.Call(
            activeCall?.sid.toString(),
            remoteUserId,
            getCallDuration(),
            endCause,
            callDirection,
            isVideoOffered
        )
        return rCall
    }
}
