/*
 * Runs the shared screen for a one-to-one voice or video call. It inflates a voice or video layout
 * based on `VoipService.curCallType`, keeps the screen on above the lock screen and binds to
 * `VoipService`. Once `onServiceConnected` stores the service, registers `handleCallState` as its
 * listener and calls `onServiceStarted`, the call starts: audio first requests a token, while
 * video calls `initCall` directly. Call states from the service and commands from `VoipViewModel`
 * then drive the header text, the tones, a 10-second keep-alive loop and a 1-second duration/cost
 * timer. Every exit path goes through `showMessageAndExit`, which finishes after a 500 ms delay.
 */
package obsaro.pc.bralelia.voip

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bralelia.voip.model.Call
import com.bralelia.voip.sealed.CallDirection
import com.bralelia.voip.sealed.CallState
import com.bralelia.voip.sealed.Events
import com.google.android.material.snackbar.Snackbar
import com.twilio.video.VideoView
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnCreateExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.areAllPermissionsGranted
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.intent
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.safeRegisterEventBus
import obsaro.pc.bralelia.common.presentation.extensions.safeUnRegisterEvenBus
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.databinding.ActivityVideoCallBinding
import obsaro.pc.bralelia.databinding.ActivityVoiceCallBinding
import obsaro.pc.bralelia.databinding.VoipHeaderBinding
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.rating.OpenRatingEvent
import obsaro.pc.bralelia.utils.helpers.AudioPlayer
import obsaro.pc.bralelia.utils.helpers.DateHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.User
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

/**
 * Acts as its own `ServiceConnection`, so `bindService(..., this, ...)` in
 * `onCreate`/`onUserReady` and `unbindService(this)` in `onDestroy` all refer to this instance;
 * subclasses supply the layout wiring, the permissions and the call start.
 */
abstract class VoipActivity : BaseResultLauncherActivityKt(), ServiceConnection, LifecycleOwner {
    companion object {
        const val EXTRA_USER_ID = "userId"
        const val REQUEST_PERMISSIONS = 181

        /**
         * Shared by every instance through the companion. In the `Ended` branch, a value of 1
         * together with a positive duration sends a non-final keep-alive whose callback increments
         * it, and that `Ended` is then left without finishing.
         */
        var callRetry = 1
    }
    /**
     * Read from the `EXTRA_SOURCE` extra with an empty default; `analyticsSource()` reports
     * "incoming" instead whenever the call is incoming.
     */
    val analyticsSource: String by intent("EXTRA_SOURCE", String.empty())
    /**
     * Holds the pending delayed finish; `showMessageAndExit` cancels and replaces it, so only the
     * most recent request can finish the activity.
     */
    private var finishJob: CompletableJob = SupervisorJob()

    private val localeHelper: LocaleHelper by inject()

    private val mAudioPlayer: AudioPlayer by lazy { AudioPlayer(this) }

    /**
     * Read lazily from `SharedPrefsHelper` on first access and kept for the activity's lifetime,
     * so a later change to the stored user is not seen here.
     */
    val me: User by lazy { SharedPrefsHelper.getInstance().currentUser }

    internal val voipViewModel: VoipViewModel by viewModel()

    var voipService: VoipService? = null
    abstract val permissions: Array<String>
    abstract val callType: String
    abstract fun initCall()
    abstract fun initiatingFailed()
    abstract fun initView()
    private val voiceCost by lazy { me.voice.rate.toDouble() }
    private val videoCost by lazy { me.video.rate.toDouble() }
    private val userId by intent(EXTRA_USER_ID, "")
    private val isIncoming by intent(
        "EXTRA_INCOMING_CALL",
        false
    )
    private val isOutgoing by intent(
        "EXTRA_ONGOING_CALL",
        false
    )
    private val callsid by intent(
        "EXTRA_SINCH_CALL_ID",
        ""
    )
    private val callerId by intent("EXTRA_CALLER_ID", "")
    private val fullName by intent("EXTRA_OTHER_USER_FULL_NAME", "")
    private val picture by intent("EXTRA_OTHER_USER_PICTURE", "")
    /**
     * Fallback rate used by `getUserCost` only while `voipViewModel.currentUser` is null. Outgoing
     * calls, deep links included, take `EXTRA_COST` (0.0 when absent); other calls take the stored
     * user's voice or video rate.
     */
    private val cost by lazy {
        when {
            isOutgoingCall() ->
                intent.getDoubleExtra("EXTRA_COST", 0.0)
            callType == "voice" -> voiceCost
            else -> videoCost
        }
    }
    /**
     * Only the exact string "video" maps to "VideoCall"; "voice" and any other `callType` map to
     * "VoiceCall".
     */
    private val eventName by lazy {
        when (callType) {
            "video" -> "VideoCall"
            else -> "VoiceCall"
        }
    }

    /**
     * Both bindings are assigned in `onCreate` before anything else uses them; reading them
     * earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var headerBinding: VoipHeaderBinding
    lateinit var mainbinding: ViewBinding

    private val actionAnwer by intent("EXTRA_ANSWER_ACTION", false)
    private val actionDecline by intent("EXTRA_DECLINE_ACTION", false)
    private val sinchPayload by intent("EXTRA_SINCH_PAYLOAD", "")
    /**
     * Call id sent by the keep-alive loop and the final keep-alive. Non-outgoing calls copy
     * `callsid` in `onCreate`; outgoing calls take the service's `getsid()` at `Established` and
     * again at `Ended`.
     */
    var sid = ""
    /**
     * One-shot timer set up on a `ServerDown` command; `serverDownTimerShceduled` blocks a second
     * schedule until `killHandleServeDownTimer` clears it.
     */
    private var handleServerDown: Timer? = null
    private var callTimer: Timer? = null
    private var serverDownTimerShceduled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Depends on the static `VoipService.curCallType` having been set before this activity
        // starts: "Audio" selects the voice layout and any other value the video layout.
        mainbinding = if(VoipService.curCallType == "Audio")
            ActivityVoiceCallBinding.inflate(layoutInflater)
        else
            ActivityVideoCallBinding.inflate(layoutInflater)

        setContentView(mainbinding.root)
        // Both layouts must contain a view with id `voip_header`; otherwise `findViewById` returns
        // null and `bind` throws.
        headerBinding = VoipHeaderBinding.bind(mainbinding.root.findViewById(R.id.voip_header))

        Log.e("toktok:", "onCreate")
        // When the user info for `userId` arrives, `onUserReady` sets `currentUser`, runs
        // `initView` and binds the service if it is not connected yet.
        observe(
            liveData = voipViewModel.getUserInfoLiveData(userId),
            body = ::onUserReady
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // On API 27 and above the activity-level lock-screen methods are used and the keyguard is
        // asked to dismiss; older versions get the same effect through window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        observe(
            liveData = voipViewModel.commandsLiveData,
            body = this::handleCommands
        )
        // A deep-link launch loads the other user first and defers `initView` to `onUserReady`;
        // every other launch fetches free seconds and builds the view immediately.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            voipViewModel.getCallUser(userId)
        } else {
            voipViewModel.getFreeSeconds(
                SharedPrefsHelper.getInstance().currentUser.id,
                getUserCallerId(), getCurrentUserId()
            )
            initView()
        }
        // Continues in `onServiceConnected`; `BIND_AUTO_CREATE` starts the service if it is not
        // running.
        bindService(Intent(this, VoipService::class.java), this, Context.BIND_AUTO_CREATE)

        voipViewModel.fireServerEvent(
            Analytics.Event.Call.CallClicked(
                eventName,
                analyticsSource()
            ), getOtherUserId()
        )
        val notificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Removes any notification posted under id 9482; a failure is only printed and does not
        // stop the setup.
        try {
            notificationManager.cancel(9482)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Incoming calls already know their call id from the intent; outgoing calls learn theirs
        // from the service once the call is `Established`.
        if(!isOutgoingCall()) {
            sid = callsid
        }

        // Back navigation is swallowed while a call screen is shown
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
    }

    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeHelper.onAttach(base))
    }

    /**
     * Stops the per-second UI timer, detaches the service from this lifecycle (it was attached in
     * `onServiceConnected`) and unbinds; coroutines in `lifecycleScope`, including the keep-alive
     * loop, end with the lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("toktok:", "onDestroy")
        callTimer?.cancel()
        callTimer = null
        voipService?.let { lifecycle.removeObserver(it) }
        unbindService(this)
    }

    /**
     * EventBus is registered only between `onResume` and `onPause`, so `onEventMissedCall` reacts
     * only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        safeUnRegisterEvenBus()
    }

    override fun onResume() {
        super.onResume()
        safeRegisterEventBus()
    }

    /**
     * Delivered on the main thread; a missed-call event hangs up and closes the screen just like
     * the hang-up button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMissedCall(missedCall: Events.MissedCall) {
        hangup()
    }

    private fun analyticsSource(): String {
        return when {
            isIncomingCall() -> "incoming"
            else -> analyticsSource
        }
    }

    /**
     * Runs once the service is bound. With permissions granted, audio requests a token priced by
     * `expectedPrice` (the `TwTokenRefreshed` command then calls `initCall`) and video calls
     * `initCall` directly; a call type that is neither "Audio" nor "Video" starts nothing.
     */
    private fun onServiceStarted() {
        if (areAllPermissionsGranted(permissions)) {
            if (VoipService.curCallType == "Audio")
                voipViewModel.requestTwToken(getCurrentUserId(), expectedPrice)
            else if (VoipService.curCallType == "Video") {
                initCall()
            }
        } else {
            // The first lambda repeats the granted path; the second shows `permission_needed` and
            // hangs up.
            batchRequestPermissions(
                permissions,
                REQUEST_PERMISSIONS,
                {
                    if (VoipService.curCallType == "Audio")
                        voipViewModel.requestTwToken(getCurrentUserId(), expectedPrice)
                    else if (VoipService.curCallType == "Video") {
                        initCall()
                    }
                },
                {
                    // Requires a view with id `container` in the inflated layout as the Snackbar
                    // anchor.
                    Snackbar.make(
                        findViewById<View>(R.id.container),
                        R.string.permission_needed,
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        show()
                    }
                    hangup()
                })
        }
        // Runs right after the permission request is issued, without waiting for its result. A
        // declined video notification also kills its room before the payload and the
        // answer/decline flags are handed to the service.
        if (!isOutgoingCall()) {
            if (actionDecline) {
                if (NotificationService.notifCalltype == "Video") {
                    Log.d("toktok:", "Rejecting Video Room " + NotificationService.notifRoomId)
                    KillVideoRoom(NotificationService.notifRoomId)
                }
            }
            setPayload(sinchPayload, actionAnwer, actionDecline)
        }
    }

    /**
     * An empty list leaves `currentUser` null, so `getCurrentUserId` falls back to the intent's
     * `userId` and `getUserCost` falls back to `cost`.
     */
    internal fun onUserReady(users: List<CallUserDataEntity>) {
        voipViewModel.currentUser = users.firstOrNull()
        initView()
        if (voipService == null) {
            bindService(Intent(this, VoipService::class.java), this, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Acts only when `getContentIfNotHandled` yields a command; a null result is ignored.
     */
    internal fun handleCommands(commandSingleEvent: SingleEvent<VoipViewModel.Commands>) {
        commandSingleEvent.getContentIfNotHandled()?.let { command ->
            when (command) {
                is VoipViewModel.Commands.FinishActivity -> showMessageAndExit()
                is VoipViewModel.Commands.RemoteUserReady -> {
                    // Refreshes the free-seconds allowance once the remote user is known, using
                    // the same ids as the non-deep-link path in `onCreate`.
                    voipViewModel.getFreeSeconds(
                        SharedPrefsHelper.getInstance().currentUser.id,
                        getUserCallerId(), getCurrentUserId()
                    )
                }
                is VoipViewModel.Commands.FireRating -> {
                    OpenRatingEvent.fire(
                        getUserCallerId(),
                        getCurrentUserId(),
                        command.callId,
                        "callReview",
                        getUserFullName(),
                        command.duration,
                        command.cost,
                        getUserPicture()
                    )
                }
                is VoipViewModel.Commands.FinishMaxDuration -> {
                    // Ends the call from the right side: outgoing calls hang up through the
                    // service and incoming calls reject the notification invite. Exceptions from
                    // either, including a null invite hit by `!!`, are swallowed so the video
                    // hang-up and the finish still run.
                    if (isOutgoingCall()) {
                        try {
                            voipService?.hangup()
                        } catch (e: Exception) {
                        }
                    }
                    if (isIncomingCall()) {
                        try {
                            NotificationService.notifCallInvite!!.reject(applicationContext)
                        } catch (e: Exception) {
                        }
                    }
                    voipService?.hangupVideo()
                    showMessageAndExit()
                }
                is VoipViewModel.Commands.ServerDown -> {
                    // The flag keeps repeated `ServerDown` commands from stacking timers; a
                    // `ServerUp` within 15 seconds cancels the pending teardown through
                    // `killHandleServeDownTimer`.
                    if (!serverDownTimerShceduled) {
                        handleServerDown = Timer("killcall" + voipService?.getCallDuration().toString(), false)
                        serverDownTimerShceduled = true
                        val task = object : TimerTask() {
                            // Runs on the Timer's own background thread and performs the same
                            // teardown as `FinishMaxDuration`, then releases the timer and clears
                            // the flag.
                            override fun run() {
                                if (isOutgoingCall()) {
                                    try {
                                        voipService?.hangup()
                                    } catch (e: Exception) {
                                    }
                                }
                                if (isIncomingCall()) {
                                    try {
                                        NotificationService.notifCallInvite!!.reject(applicationContext)
                                    } catch (e: Exception) {
                                    }
                                }
                                voipService?.hangupVideo()
                                showMessageAndExit()
                                killHandleServeDownTimer()
                            }
                        }
                        handleServerDown!!.schedule(task, 15000L)
                    }
                }
                is VoipViewModel.Commands.ServerUp -> killHandleServeDownTimer()
                is VoipViewModel.Commands.TwTokenRefreshed -> initCall()
                is VoipViewModel.Commands.RoomUnavailable -> hangupVideo()
                is VoipViewModel.Commands.RoomReady -> {
                    Log.d("toktok:", "Commands.RoomReady " + command.roomname)
                    try {
                        voipService?.activeRoomId = command.roomid
                        if (VoipService.curCallStatus == 1) {
                            Log.d("toktok:", "CurCallStatus 1 Connecting to room")
                            voipService?.ConnectToRoom(command.roomname, command.roomid)
                        } else {
                            Log.d("toktok:", "Killroom ${command.roomid}")
                            voipService?.KillRoom(command.roomid)
                        }
                    } catch (e: Exception) {
                        Log.d("toktok:", "Error Commands.RoomReady " + e.message)
                    }
                }
            }
        }
    }

    /**
     * Registered as the service's listener in `onServiceConnected`, and open for subclasses to
     * extend. States not listed fall through to `Unit`.
     */
    open fun handleCallState(callState: CallState) {
        when (callState) {
            is CallState.ExpiredTwToken ->
                voipViewModel.requestTwToken(getCurrentUserId(), expectedPrice)
            is CallState.Connecting -> changeState(R.string.connecting)
            is CallState.Established -> {
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
                voipService?.callId = voipService?.getsid()
                Log.d(
                    "toktok:",
                    "voipserviceGetSid: " + voipService?.getsid() + " Incoming callsid: " + callsid
                )
                if (isOutgoingCall()) {
                    if (!voipService?.getsid().isNullOrEmpty() && !voipService?.getsid().isNullOrBlank()) {
                        sid = voipService?.getsid()!!
                    }
                } else if (isIncomingCall() && callsid.isNotEmpty() && callsid.isNotBlank()) {
                    sid = callsid
                }
                startKeepAliveRequest()
                changeState(R.string.connected)
                initTimer()
                Log.d("toktok:", "CallState Init timer")
                voipViewModel.fireServerEvent(
                    Analytics.Event.Call.CallEstablished(
                        eventName,
                        analyticsSource()
                    ), getOtherUserId()
                )
            }
            is CallState.Ended -> {
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
                Log.d(
                    "toktok:",
                    "CallState Ended callRetry= " + callRetry + " Callid=" + voipService?.getsid() +
                            " Callduration = " + getCallDuration()
                )
                if (callRetry == 1 && getCallDuration()!! > 0) {
                    if (isOutgoingCall()) {
                        if (voipService?.getsid() != null && !voipService?.getsid().isNullOrEmpty()) {
                            voipViewModel.keepAlive(
                                voipService?.getsid()!!,
                                callType,
                                false,
                                (getCallDuration() ?: 0) < 1,
                                getCallDuration(),
                                false
                            ) { callRetry++ }
                        }
                        return
                    }
                    if (callsid.isNotEmpty()) {
                        voipViewModel.keepAlive(
                            callsid,
                            callType,
                            false,
                            (getCallDuration() ?: 0) < 1,
                            getCallDuration(),
                            false
                        ) { callRetry++ }
                    }
                    return
                }
                // Final path: an outgoing call refreshes `sid` from the service and destroys its
                // active call, while an incoming call clears the stored invite.
                if (isOutgoingCall()) {
                    if (!voipService?.getsid().isNullOrEmpty() && !voipService?.getsid().isNullOrBlank()) {
                        sid = voipService?.getsid()!!
                    }
                    Log.d("toktok:", "Will Send Last Keepalive from outgoing: " + sid)
                    voipService?.destroyactivecall()
                } else if (isIncomingCall()) {
                    if (callsid.isNotEmpty() && callsid.isNotBlank()) {
                        sid = callsid
                    }
                    Log.d("toktok:", "Will Send Last Keepalive from notif: " + sid)
                    NotificationService.notifCallInvite = null
                }
                // A blank `sid` means no final keep-alive is sent, but the status reset, the
                // finish and the analytics event still happen.
                if (sid.isNotEmpty() && sid.isNotBlank()) {
                    Log.d("toktok:", "Will Send Last Keepalive: " + sid)
                    sendLastKeepAlive(sid, true)
                } else {
                    Log.d("toktok:", "Will NOT Send Last Keepalive: " + sid)
                }
                VoipService.curCallStatus = 0
                cancel()
                voipViewModel.fireServerEvent(
                    Analytics.Event.Call.CallEnded(
                        eventName,
                        analyticsSource()
                    ), getOtherUserId()
                )
            }
            is CallState.Progressing -> {
                Log.d("toktok:", "CallState Progressing")
                changeState(R.string.ringing)
                mAudioPlayer.playProgressTone()
                voipViewModel.fireServerEvent(
                    Analytics.Event.Call.CallProgressing(
                        eventName,
                        analyticsSource()
                    ), getOtherUserId()
                )
            }
            is CallState.Failed -> {
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
                showMessageAndExit()
            }
            is CallState.Close -> {
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
                showMessageAndExit()
            }
            else -> Unit
        }
    }

    /**
     * An empty `callerId` means the other party's details come from `voipViewModel.currentUser`
     * (an empty string if that is not loaded); otherwise the intent extras are used.
     * `getUserFullName` follows the same rule.
     */
    fun getUserPicture(): String {
        return when (callerId) {
            "" -> voipViewModel.currentUser?.profilePicture ?: ""
            else -> picture
        }
    }

    fun getUserFullName() = when (callerId) {
        "" -> voipViewModel.currentUser?.fullName ?: ""
        else -> fullName
    }

    /**
     * Returns the initiator's id: the signed-in user for non-incoming calls and `callerId` for
     * incoming ones. `updateUI` compares it with `me.id` to tell whether this user started the
     * call.
     */
    private fun getUserCallerId() =
        when (isIncoming) {
            false -> SharedPrefsHelper.getInstance().currentUser.id
            else -> callerId
        }

    /**
     * Takes the loaded user's rate when available, with `voiceRate` only for `callType` "voice"
     * and `videoRate` for anything else; otherwise falls back to `cost`.
     */
    private fun getUserCost() =
        voipViewModel.currentUser?.let {
            if (callType == "voice") it.voiceRate.toDouble() else it.videoRate.toDouble()
        } ?: cost


    private fun getOtherUserId() = if (isIncomingCall()) callerId else userId

    /**
     * A deep-link launch counts as outgoing even without `EXTRA_ONGOING_CALL`.
     */
    fun isOutgoingCall() =
        (isOutgoing || intent.getBooleanExtra("is_deep_link_flag", false))

    fun isIncomingCall() = isIncoming

    /**
     * This and the media delegates below return null and do nothing while no service is bound.
     */
    fun muteVideo(isChecked: Boolean) = voipService?.muteVideo(isChecked)

    fun disableCamera(isChecked: Boolean) = voipService?.disableCamera(isChecked)

    fun switchCamera() = voipService?.switchCamera()

    fun toggleCaptureDevicePosition() = voipService?.toggleCaptureDevicePosition()

    fun mute() = voipService?.mute()

    fun unMute() = voipService?.unmute()

    fun disableSpeaker(isChecked: Boolean) = voipService?.disableSpeaker(isChecked)

    fun initThumbnailVideoView(thumbnailVideoView: VideoView) =
        voipService?.initThumbnailVideoView(thumbnailVideoView)

    fun initlocalVideoView(primaryVideoView: VideoView) =
        voipService?.initlocalVideoView(primaryVideoView)

    fun initprimaryVideoView(primaryVideoView: VideoView) =
        voipService?.initprimaryVideoView(primaryVideoView)

    /**
     * Hangs up through the service, schedules the delayed finish and logs the end click; an
     * exception from any step is printed and the remaining steps are skipped.
     */
    fun hangup() {
        try {
            voipService?.hangup()
            showMessageAndExit()
            voipViewModel.fireServerEvent(
                Analytics.Event.Call.CallEndClick(
                    eventName,
                    analyticsSource()
                ), getOtherUserId()
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Besides hanging up video, this sends a final keep-alive for the active room when one is set,
     * resets the shared call status and schedules the finish.
     */
    fun hangupVideo() {
        try {
            voipService?.hangupVideo()
            Log.d("toktok:", "Hangup Video Voip activity sending Keep Alive " + voipService?.activeRoomId)
            if (voipService?.activeRoomId.isNullOrBlank() == false){
                voipViewModel.keepAlive(
                    voipService?.activeRoomId.toString(), "video", true,
                    true,
                    0,
                    true,
                    true
                )
            }

            VoipService.curCallStatus = 0

            showMessageAndExit()
            voipViewModel.fireServerEvent(
                Analytics.Event.Call.CallEndClick(
                    eventName,
                    analyticsSource()
                ), getOtherUserId()
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun cancel() {
        showMessageAndExit()
    }

    /**
     * Answers through the service; the resulting state changes reach this screen through
     * `handleCallState`.
     */
    fun answer() {
        voipService?.answer()
        voipViewModel.fireServerEvent(
            Analytics.Event.Call.CallAnswerClicked(
                eventName,
                analyticsSource()
            ), getOtherUserId()
        )
    }

    /**
     * Requires `NotificationService.notifRoomName` to be non-null, or `!!` throws before the room
     * is joined. The call direction is marked `Incoming` first.
     */
    fun answerVideo(){
        VoipService.curCallDirection = CallDirection.Incoming
        voipService?.ConnectToRoom(NotificationService.notifRoomName!!, NotificationService.notifRoomId)

        voipViewModel.fireServerEvent(
            Analytics.Event.Call.CallAnswerClicked(
                eventName,
                analyticsSource()
            ), getOtherUserId()
        )
    }

    /**
     * The finish is scheduled before the invite is rejected, so a null `notifCallInvite` throws
     * here while the delayed finish still proceeds.
     */
    fun reject() {
        showMessageAndExit()
        NotificationService.notifCallInvite!!.reject(applicationContext)
    }


    /**
     * Sends a final keep-alive for the notification's room with the last flag set (`failure`
     * false), then clears the stored room id and the shared status before finishing.
     */
    fun rejectVideo(){
        voipViewModel.keepAlive(NotificationService.notifRoomId, "video", true,
            true,
            0,
            false,
            false)
        Log.d("toktok:", "Rejected Room id " + NotificationService.notifRoomId)
        VoipService.curCallStatus = 0
        NotificationService.notifRoomId = ""
        showMessageAndExit()
    }

    /**
     * The work is handed to a `SingleOnCreateExecutionObserver` on this lifecycle. Inside, any
     * earlier `callTimer` is cancelled before a new Timer fires every 1000 ms after a 1000 ms
     * delay, and each tick launches `updateUI` in `lifecycleScope`.
     */
    private fun initTimer() {
        lifecycle.addObserver(SingleOnCreateExecutionObserver {
            lifecycleScope.launch {
                callTimer?.cancel()
                val timer = Timer()
                callTimer = timer
                timer.scheduleAtFixedRate(object :TimerTask(){
                    override fun run() {
                        lifecycleScope.launch {
                            updateUI()
                        }
                    }
                },1000,1000)
            }
        })
    }


    /**
     * Builds the header text on `Dispatchers.Default` and writes it on `Main`. The first branch
     * serves calls with a non-blank view-model call id; the second serves video calls identified
     * by an active room id. Exceptions are printed and that tick is skipped.
     */
    internal suspend fun updateUI() {
        withContext(Dispatchers.Default) {
            try {
                if (isEstablished() && !voipViewModel.callId().isBlank()) {
                    val freeSeconds = voipViewModel.freeSecondsValue()
                    Log.d("toktok:", "VoipViewModel FreeSeconds=${freeSeconds}")
                    val formattedFreeSeconds = freeSeconds / 60
                    val duration =
                        getCallDuration() ?: 0
                    val exactPrice = getUserCost()
                    val durationString =
                        DateHelper.getInstance().getDurationFromMilliseconds(duration * 1000L)
                    // Example: `freeSeconds` 180 and `duration` 45 give `formattedFreeSeconds` 3
                    // and the `next_time_call` plural for 3 minutes. `duration` 200, or
                    // `freeSeconds` 0, selects the per-minute price string instead. Integer
                    // division makes 90 free seconds count as 1 minute.
                    val costString = if (duration <= freeSeconds && freeSeconds != 0) {
                        resources.getQuantityString(
                            R.plurals.next_time_call,
                            formattedFreeSeconds,
                            getUserCost(),
                            SharedPrefsHelper.getInstance().currency,
                            formattedFreeSeconds
                        )
                    } else {
                        getString(R.string.dollar_per_minute).formatCurrency(exactPrice)
                    }

                    val hasFreeSeconds = freeSeconds > 0
                    val isCurrentUserInitiator = getUserCallerId() == me.id
                    val price = when {
                        isCurrentUserInitiator -> {
                            if (hasFreeSeconds && duration <= freeSeconds) 0.0
                            else {
                                val freeSecondsVal = when {
                                    hasFreeSeconds -> duration - freeSeconds
                                    else -> duration
                                }
                                ceil(
                                    freeSecondsVal / 60.toDouble()
                                ) * getUserCost()
                            }
                        }

                        else -> {
                            val freeSecondsVal =
                                when {
                                    hasFreeSeconds && duration <= freeSeconds -> 0
                                    hasFreeSeconds -> duration - freeSeconds
                                    else -> duration
                                }
                            (getUserCost() / 60) * freeSecondsVal
                        }
                    }

                    withContext(Dispatchers.Main) {
                        headerBinding.callDurationText.text = durationString
                        headerBinding.costText.text = costString
                    }
                } else if (isEstablished() && voipService?.activeRoomId.isNullOrBlank() == false) {
                    Log.d("toktok:", "Video Call Timer")
                    val duration =
                        getCallDuration() ?: 0
                    val exactPrice = getUserCost()
                    val durationString =
                        DateHelper.getInstance().getDurationFromMilliseconds(duration * 1000L)
                    val costString = getString(R.string.dollar_per_minute).formatCurrency(exactPrice)

                    val price = when {
                        getUserCallerId() == me.id -> {
                            ceil(
                                duration / 60.toDouble()
                            ) * getUserCost()
                        }
                        else ->  (getUserCost() / 60) * duration
                    }

                    withContext(Dispatchers.Main) {
                        headerBinding.callDurationText.text = durationString
                        headerBinding.costText.text = costString
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cancels and purges the pending teardown and clears the flag; the cancelled Timer object
     * stays referenced, and the next `ServerDown` creates a new one.
     */
    fun killHandleServeDownTimer(){
        if (handleServerDown != null) {
            handleServerDown!!.cancel()
            handleServerDown!!.purge()
            serverDownTimerShceduled = false
        }
    }

    /**
     * The text is set inside a `lifecycleScope` coroutine, which runs on the main dispatcher, so
     * service callbacks on other threads do not touch the view themselves.
     */
    fun changeState(
        @StringRes resId: Int
    ) = lifecycleScope.launch { headerBinding.callStateText.setText(resId) }

    /**
     * Fills in a missing `EXTRA_OTHER_USER_FULL_NAME` from the view model before the extras are
     * passed to `startForeground`. It then registers the state listener and the lifecycle
     * observer, and only afterwards starts the call through `onServiceStarted`.
     */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        voipService = (iBinder as VoipService.VoipServiceBinder).service
        if (intent != null && !intent.hasExtra("EXTRA_OTHER_USER_FULL_NAME")) {
            intent.putExtra(
                "EXTRA_OTHER_USER_FULL_NAME",
                voipViewModel.getUserName()
            )
        }
        voipService?.apply {
            startForeground(intent?.extras)
            addListener(this@VoipActivity::handleCallState)
            lifecycle.addObserver(this)
        }
        onServiceStarted()
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    /**
     * Prefers the loaded user's id and falls back to the `userId` extra before `onUserReady` runs
     * or when it received an empty list.
     */
    fun getCurrentUserId(): String {
        return voipViewModel.currentUser?.userId ?: userId
    }

    fun callUserVoice(receiverId: String) = voipService?.callUserVoiceTw(receiverId)

    /**
     * Asks the view model to create a video room priced at `expectedVideoPrice`; the outcome
     * arrives as a `RoomReady` or `RoomUnavailable` command.
     */
    fun CreateRoom(target: String){
        voipViewModel.createRoom(target, expectedVideoPrice)
    }

    /**
     * Sends a final keep-alive for the room with every flag set and a duration of 0, then resets
     * the shared call status.
     */
    fun KillVideoRoom(roomid: String){
        voipViewModel.keepAlive(roomid, "video", true, true, 0, true, true)
        Log.d("toktok:", "Canceled Room id " + roomid)
        VoipService.curCallStatus = 0
    }

    /**
     * Both price getters fall back to 0f while the view model has no value.
     */
    val expectedPrice: Float
        get() = voipViewModel.getExpectedPrice() ?: 0f


    val expectedVideoPrice: Float
        get() = voipViewModel.getExpectedVideoPrice() ?: 0f

    private fun getCall(): Call? {
        return try {
            voipService?.call
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null while no service is bound, 0 if the service throws.
     */
    private fun getCallDuration() = try {
        voipService?.getCallDuration()
    } catch (e: Exception) {
        0
    }

    fun isEstablished() = try { voipService?.isEstablished() ?: false } catch (e: Exception) { false }

    /**
     * Each call cancels any pending finish and starts a new 500 ms delay, so several triggers
     * within that window finish the activity once; after the delay the header shows "ended".
     * Nothing is scheduled once the activity is already finishing.
     */
    private fun showMessageAndExit() {
        Log.d("toktok:", "showMessageAndExit")
        if (!isFinishing) {
            finishJob.cancel()
            finishJob = SupervisorJob()
            lifecycleScope.launch(finishJob) {
                delay(500L)
                changeState(R.string.ended)
                Log.e("toktok:", "Finish Activity")
                finish()
            }
        }
    }

    fun localView() = voipService?.localView()

    fun remoteView() = voipService?.remoteView()

    /**
     * Every 10 seconds this sends a non-final keep-alive with the current `sid` and duration,
     * flagged empty while the duration is under 1 s. The loop ends when `lifecycleScope` is
     * cancelled at destroy.
     */
    private fun startKeepAliveRequest() {
        lifecycle.addObserver(SingleOnCreateExecutionObserver {
            lifecycleScope.launch {
                while (isActive) {
                    voipViewModel.keepAlive(
                        sid,
                        callType,
                        false,
                        (getCallDuration() ?: 0) < 1,
                        getCallDuration(),
                        false
                    )
                    delay(10_000L)
                }
            }
        })
    }

    /**
     * Requires a bound service, or `getCallDuration()!!` throws. Example: a duration of 0 sends
     * `isEmpty` and `stale` as true, while 30 sends both as false. A blank `sid` sends nothing.
     */
    private fun sendLastKeepAlive( sid:String, failure:Boolean){
        val duration = getCallDuration()!!
        val callType = callType
        val isEmpty = duration < 1
        val stale = duration < 1
        Log.d("toktok:", "Sending LastKeepalive " + sid + " Call Type " + callType + " Duration: " + duration)
        if (!sid.isNullOrEmpty() && sid.isNotBlank()){
            voipViewModel.keepAlive(sid, callType, true, isEmpty, duration, stale, failure)
            Log.d("toktok:", "Sent LastKeepalive " + sid + " Call Type " + callType + " Duration: " + duration)
        }
    }

    /**
     * Passes the payload and the answer/decline flags to the service; nothing happens while no
     * service is bound.
     */
    private fun setPayload(sinchPayload:String, actionAnwer: Boolean, actionDecline:Boolean) =
        voipService?.setPayload(sinchPayload, actionAnwer, actionDecline)

}
