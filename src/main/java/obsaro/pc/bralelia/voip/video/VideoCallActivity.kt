/*
 * Runs the video-call screen on top of VoipActivity. At construction it writes "Video" into the
 * shared VoipService call-type fields. onCreate binds the layout, attaches the video views and
 * registers a local receiver for cancel and reject broadcasts; onDestroy unregisters it. Call
 * progress enters through handleCallState, which stops tones, switches the layout from incoming
 * mode to in-call mode and updates VoipService.curCallStatus and curCallDirection. A
 * LocalJoinedRoom state feeds a Progressing or Established state back into handleCallState,
 * depending on the call direction. initView picks the starting button visibility for the call
 * direction and wires every click handler.
 */
package obsaro.pc.bralelia.voip.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.deeplinkdispatch.DeepLink
import com.bralelia.voip.sealed.CallDirection
import com.bralelia.voip.sealed.CallState
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.hideGone
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.ActivityVideoCallBinding
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.utils.helpers.AudioPlayer
import obsaro.pc.bralelia.voip.VoipActivity
import obsaro.pc.bralelia.voip.VoipService

/**
 * DeepLinkDispatch routes URIs matching this pattern to the activity, and the {userId} segment
 * becomes a link parameter.
 */
@DeepLink("bralelia://activity/call/video/{userId}")
class VideoCallActivity : VoipActivity() {

    /**
     * Microphone and camera permission names are handed to the base class through this override.
     */
    override val permissions: Array<String> = arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")

    private lateinit var binding: ActivityVideoCallBinding
    /**
     * The player is created on first use, so it is never built for screens that never play or stop
     * a tone.
     */
    private val mAudioPlayer: AudioPlayer by lazy { AudioPlayer(this) }

    private var videoBroadcastReceiver: VideoBroadcastReceiver? = null
    /**
     * Tracks registration so that registering twice, or unregistering without a registration, is
     * skipped.
     */
    private var isReceiverRegistered = false

    /* Android override methods. */

    init {  // Init when object is created.
        // This runs when the object is constructed, before onCreate, so the static VoipService
        // fields already read "Video" while the base class sets itself up.
        VoipService.curCallType = "Video"
        VoipService.callType = "Video"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails if the base class's mainbinding is not an ActivityVideoCallBinding.
        binding = mainbinding as ActivityVideoCallBinding
        initvids()

        // Initialize Broadcast Receiver.
        videoBroadcastReceiver = VideoBroadcastReceiver()
        // The receiver is created just before this call because registerReceiver force-unwraps it.
        registerReceiver()
    }

    private fun registerReceiver() {
        if (!isReceiverRegistered) {
            val intentFilter = IntentFilter().apply {
                addAction("ACTION_CANCEL_VIDEOCALL")
                addAction(NotificationService.Constants.ACTION_REJECT)
            }
            // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
            LocalBroadcastManager.getInstance(this).registerReceiver(videoBroadcastReceiver!!, intentFilter)
            isReceiverRegistered = true
        }
    }

    override fun onDestroy() {
        if (isReceiverRegistered) {
            videoBroadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
            isReceiverRegistered = false
        }
        super.onDestroy()
    }

    override val callType = "video"

    override fun handleCallState(callState: CallState) {
        super.handleCallState(callState)

        when (callState) {
            is CallState.Established -> {
                // Despite its name, this shows the footer and the end button, which is what turns
                // the incoming layout into the in-call layout.
                hideIncomingCallView()

                Log.d("toktok:", "VideoCallActivity CallState.Established")
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()

                changeState(R.string.connected)
                disableSpeaker(false)

                // These listeners replace the ones set in initView, because a view keeps only one
                // click or checked-change listener.
                binding.thumbnailVideoView.setOnClickListener { toggleCaptureDevicePosition() }
                binding.primaryVideoView.setOnClickListener {
                    // Toggle the header and footer.
                    if (binding.voipFooter.footer.visibility == View.VISIBLE) {
                        hideHUD()
                    } else {
                        showHUD()
                    }
                }

                binding.voipFooter.muteButton.setOnCheckedChangeListener { _, isChecked -> muteVideo(isChecked) }
                binding.voipFooter.speakerButton.setOnCheckedChangeListener { _, isChecked -> disableSpeaker(isChecked) }
                binding.voipFooter.cameraButton.setOnCheckedChangeListener { _, _ -> switchCamera() }

                // A checked-change listener fires only when the state actually changes, so a box
                // that was checked calls disableSpeaker(false) or muteVideo(false) here. After
                // these resets the HUD is hidden once, 3000 ms later, even if the user has shown
                // it again in the meantime.
                binding.voipFooter.speakerButton.isChecked = false
                binding.voipFooter.muteButton.isChecked = false

                // Hide the header and footer after 3 sec.
                Handler().postDelayed({ hideHUD() }, 3000)
            }
            is CallState.LocalJoinedRoom -> { // Room Object has been connected to the room
                hideIncomingCallView()

                // An outgoing call goes on to Progressing (ringing), while an incoming call goes
                // straight to Established. Each path re-enters this method with a new state
                // object.
                if (isOutgoingCall()) {
                    Log.d("toktok:", "VideoCallActivity Caller LocalJoinedRoom")
                    VoipService.curCallDirection = CallDirection.Outgoing
                    handleCallState(CallState.Progressing())
                }
                else if (isIncomingCall()) {
                    Log.d("toktok:", "VideoCallActivity Receiver LocalJoinedRoom")
                    VoipService.curCallDirection = CallDirection.Incoming
                    handleCallState(CallState.Established())
                }
            }
            is CallState.CallFromNotification ->{
                hideIncomingCallButtons()
            }
            is CallState.Ended -> {
                // Resetting the status to 0 lets the answer guards accept a later answer.
                VoipService.curCallStatus = 0
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
            }
            is CallState.Progressing -> {  // state when the call is placed and waiting for answer from the other party
                binding.voipFooter.speakerButton.isChecked = false
                disableSpeaker(false)
                changeState(R.string.ringing)
                // With the call type "Video" the speaker call gets false, as it did two lines
                // above; any other call type passes true.
                if(VoipService.curCallType=="Video") {
                    disableSpeaker(false)
                }
                else{
                    disableSpeaker(true)
                }
            }
            is CallState.KillRoom ->{
                Log.d("toktok:", "Killing Canceled Room")
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
                // Tears down the room whose id is carried by the KillRoom state.
                KillVideoRoom(callState.roomid)
            }
            is CallState.Answer -> {
                Log.d("toktok:", "onReceive action Answer")
                mAudioPlayer.stopProgressTone()
                mAudioPlayer.stopRingtone()
                // Both this path and the answer button check for status 1 before answering, so
                // answerVideo runs only once even if a notification and a tap both answer the
                // call.
                if (VoipService.curCallStatus != 1) {
                    Log.d("toktok:", "Auto Answering")
                    initvids()
                    answerVideo()
                    hideIncomingCallButtons()
                    VoipService.curCallStatus = 1
                    VoipService.curCallDirection = CallDirection.Incoming
                }
            }
            is CallState.VideoTrackResumed -> {
                // Video views are attached or detached only once the call is established; before
                // then the track events are ignored.
                if (isEstablished()) {
                    addVideoViews()
                    binding.messageText.hideGone()
                }
            }
            is CallState.VideoTrackPaused -> {
                if (isEstablished()) {
                    removeVideoViews()
                    val template = getString(R.string.video_is_paused)
                    // The string resource's format placeholder is filled with the remote user's
                    // full name, and the result is shown as the paused message.
                    val text = String.format(template, getUserFullName())
                    binding.messageText.text = text
                    binding.messageText.show()
                }
            }
            else -> {}
        }
    }

    override fun initCall() {
        // An outgoing call marks the status as 1 and creates a room keyed by the current user id.
        // An incoming call only shows the incoming label and waits for the answer button or an
        // Answer state.
        if (isOutgoingCall()) {
            Log.d("toktok:", "Outgoing Video Call")
            VoipService.curCallStatus = 1
            VoipService.curCallDirection = CallDirection.Outgoing
            CreateRoom(getCurrentUserId())
        } else {
            changeState(R.string.incoming)
        }
    }

    override fun initView() {
        // The binding is assigned here as well, so this method does not rely on onCreate having
        // assigned it first.
        binding = mainbinding as ActivityVideoCallBinding

        binding.messageView.hide()

        binding.voipHeader.remoteUserNameText.text = getUserFullName()
        binding.voipHeader.viewTitle.setText(R.string.video_call_title)

        // For an incoming call the answer and incoming-end buttons are visible, while the end
        // button and footer are gone. An outgoing call gets the reverse.
        binding.run {
            with (answerButton) {
                if (isIncomingCall()) { // Incoming call.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                } else {    // Outgoing call.
                    hideGone()
                }
            }
            with (endIncomingButton) {
                if (isIncomingCall()) { // Incoming call.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                } else {    // Outgoing call.
                    hideGone()
                }
            }
            with (endButton) {
                if (isOutgoingCall()) { // Outgoing call
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                } else {    // Incoming call.
                    hideGone()
                }
            }
            with (voipFooter.footer) {  // Only for Outgoing call.
                if (isOutgoingCall()) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                } else {
                    hideGone()
                }
            }
        }

        binding.userImage.imageCenterCrop(getUserPicture())

        binding.voipFooter.cameraButton.show()
        binding.voipFooter.speakerButton.isChecked = false
        // The speaker toggle is removed from the layout, and the camera on/off switch is shown in
        // its place.
        binding.voipFooter.speakerButton.visibility = View.GONE
        binding.voipFooter.cameraSwitch.visibility = View.VISIBLE
        binding.voipFooter.muteButton.isChecked = false
        disableSpeaker(false)

        VoipService.callType = "Video"
        initvids()

        // Hanging up resets the status to 0 and callRetry to 0 before ending the call.
        binding.endButton.setOnClickListener {
            VoipService.curCallStatus = 0
            callRetry = 0
            hangupVideo()
        }
        binding.voipFooter.muteButton.setOnCheckedChangeListener { _, isChecked -> muteVideo(isChecked) }
        binding.voipFooter.speakerButton.setOnCheckedChangeListener { _, isChecked -> disableSpeaker(isChecked) }
        binding.voipFooter.cameraButton.setOnCheckedChangeListener { _, _ -> switchCamera() }
        binding.voipFooter.cameraSwitch.setOnCheckedChangeListener { _, isChecked -> disableCamera(isChecked) }
        binding.primaryVideoView.setOnClickListener {
            // Toggle the header and footer.
            if (binding.voipFooter.footer.visibility == View.VISIBLE) {
                hideHUD()
            } else {
                showHUD()
            }
        }
        binding.thumbnailVideoView.setOnClickListener { toggleCaptureDevicePosition() }
        binding.answerButton.setOnClickListener {
            initvids()
            // callRetry is set to 1 on every tap, even when the status guard below skips
            // answering.
            callRetry = 1
            if (VoipService.curCallStatus != 1) {
                VoipService.curCallStatus = 1
                answerVideo()
                hideIncomingCallButtons()
            }
        }
        // Rejecting hides the incoming buttons and resets the status to 0, so the same screen can
        // still answer a later call.
        binding.endIncomingButton.setOnClickListener {
            rejectVideo()
            hideIncomingCallButtons()
            VoipService.curCallStatus = 0
        }
    }

    /* VoipActivity override methods */
    override fun initiatingFailed() {
        // Only the message text changes; no layout state or call state is touched here.
        binding.messageTextView.text = getString(R.string.call_initiation_failure)
    }

    /**
     * The primary view is passed both as the primary view and as the local view, and the thumbnail
     * is set up separately. This runs from onCreate, initView, the Answer state and the answer
     * button.
     */
    fun initvids() {
        initprimaryVideoView(binding.primaryVideoView)
        initThumbnailVideoView(binding.thumbnailVideoView)
        initlocalVideoView(binding.primaryVideoView)
    }

    /* VideoCallActivity private methods */


    // Broadcast Receiver to receive Broadcast message.
    inner class VideoBroadcastReceiver: BroadcastReceiver() {
        /**
         * Only the two actions in the intent filter arrive here: cancel calls the base class's
         * cancel, and reject hangs up the call. Any other action is only logged.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.d("toktok:", "onReceive Local Broadcast")
            if (action == "ACTION_CANCEL_VIDEOCALL") {
                cancel()
            } else if (action == NotificationService.Constants.ACTION_REJECT) {
                // A callError push: the server ended this call.
                hangupVideo()
            } else {
                Log.d("toktok:", "onReceive Other")
            }
        }
    }


    /**
     * Hide the buttons when it's in incoming call mode.
     */
    private fun hideIncomingCallButtons() {
        binding.answerButton.hide()
        binding.endIncomingButton.hide()
    }

    private fun hideIncomingCallView() {
        binding.voipFooter.footer.show()
        binding.endButton.show()
    }

    private fun addVideoViews() {
        // The views come from the base class's localView and remoteView and are placed into their
        // layout containers.
        binding.localVideo.addView(localView())
        binding.remoteVideo.addView(remoteView())
    }

    private fun removeVideoViews() {
        binding.remoteVideo.removeView(remoteView())
        binding.localVideo.removeView(localView())
    }

    /**
     * Tapping the primary video view chooses between this and showHUD by checking whether the
     * footer is visible. The two methods touch the same views, so each undoes the other.
     */
    private fun hideHUD() {
        binding.voipHeader.remoteUserNameText.hideGone()
        binding.voipHeader.callStateText.hideGone()
        binding.voipHeader.viewTitle.hideGone()
        binding.endButton.hideGone()

        binding.voipHeader.header.hideGone()
        binding.voipFooter.footer.hideGone()
    }

    private fun showHUD() {
        binding.voipHeader.remoteUserNameText.show()
        binding.voipHeader.callStateText.show()
        binding.voipHeader.viewTitle.show()
        binding.endButton.show()

        binding.voipHeader.header.show()
        binding.voipFooter.footer.show()
    }

}
