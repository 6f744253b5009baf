package obsaro.pc.bralelia.voip.voice

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.deeplinkdispatch.DeepLink
import com.bralelia.voip.sealed.CallState
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.hideGone
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.ActivityVoiceCallBinding
import obsaro.pc.bralelia.voip.VoipActivity
import obsaro.pc.bralelia.voip.VoipService
import obsaro.pc.bralelia.voip.utils.ProximitySensor

@DeepLink("bralelia://activity/call/voice/{userId}")
class VoiceCallActivity : VoipActivity() {

    override val callType: String get() {
        return "voice"
    }

    override val permissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    override fun initiatingFailed() {
        binding.messageTextView.text = getString(R.string.call_initiation_failure)
    }

    private lateinit var binding: ActivityVoiceCallBinding

    private val mProximitySensor: ProximitySensor by lazy { ProximitySensor(this) }
    private var voiceBroadcastReceiver: VoiceBroadcastReceiver? = null
    private var isReceiverRegistered = false

    /**
     * Runs at construction, so VoipService already sees "Audio" while the base class's onCreate
     * runs.
     */
    init {
        VoipService.curCallType = "Audio"
        VoipService.callType = "Audio"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = mainbinding as ActivityVoiceCallBinding

        voiceBroadcastReceiver = VoiceBroadcastReceiver()
        registerReceiver()
    }

    inner class VoiceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Only broadcasts sent through LocalBroadcastManager with this exact action string
            // reach here.
            if (action == "ACTION_CANCEL_CALL") {
                Log.d("toktok:", "onReceive action cancel")
                cancel()
            } else {
                Log.d("toktok:", "onReceive Other")
            }
        }
    }

    private fun registerReceiver() {
        // The flag keeps repeated calls from registering the same receiver twice.
        if (!isReceiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("ACTION_CANCEL_CALL")

            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            // voiceBroadcastReceiver is assigned in onCreate just before this call.
            localBroadcastManager.registerReceiver(voiceBroadcastReceiver!!, intentFilter)
            isReceiverRegistered = true
        }
    }

    private fun hideIncomingCallButtons() {
        binding.apply {
            answerButton.hide()
            endIncomingButton.hide()
        }
    }

    /**
     * Brings back the footer and end button that initView hides for incoming calls.
     */
    private fun hideIncomingCallView() {
        binding.apply {
            voipFooter.footer.show()
            endButton.show()
        }
    }

    override fun handleCallState(callState: CallState) {
        // The base class handles the state first, then this screen adjusts its views.
        super.handleCallState(callState)
        when (callState) {
            is CallState.Established -> {
                hideIncomingCallView()
                mProximitySensor.onActivityResumed()
                if (isIncomingCall()) {
                    // Passes the same argument the speaker toggle sends when checked, matching the
                    // toggle's initial checked state.
                    disableSpeaker(true)
                }
            }
            is CallState.CallFromNotification -> {
                // When the call comes from the notification, answer and decline are not offered on
                // this screen.
                hideIncomingCallButtons()
            }
            else -> {}
        }
    }

    override fun initCall() {
        val userId = getCurrentUserId()
        Log.d("toktok", "initcall userid: $userId")

        // An incoming call only shows the incoming label and waits for the answer button.
        if (isOutgoingCall())
            callUserVoice(userId)
        else changeState(R.string.incoming)

    }

    override fun initView() {
        // Assigns binding here as well, so initView does not depend on onCreate having already
        // reached its own assignment.
        binding = mainbinding as ActivityVoiceCallBinding

        binding.apply {
            messageView.hide()
            voipHeader.remoteUserNameText.text = getUserFullName()
            voipHeader.viewTitle.setText(R.string.voice_call_title)

            // Incoming calls show answer/decline; outgoing calls show end button and footer
            if (isIncomingCall()) {
                if (answerButton.visibility != View.VISIBLE) answerButton.visibility = View.VISIBLE
            } else {
                answerButton.hideGone()
            }
            if (isIncomingCall()) {
                if (endIncomingButton.visibility != View.VISIBLE) endIncomingButton.visibility = View.VISIBLE
            } else {
                endIncomingButton.hideGone()
            }
            if (isOutgoingCall()) {
                if (endButton.visibility != View.VISIBLE) endButton.visibility = View.VISIBLE
            } else {
                endButton.hideGone()
            }
            if (isOutgoingCall()) {
                if (voipFooter.footer.visibility != View.VISIBLE) voipFooter.footer.visibility = View.VISIBLE
            } else {
                voipFooter.footer.hideGone()
            }

            userImage.imageCenterCrop(getUserPicture())

            // Set before the speaker listener below is attached, so this initial state does not
            // call disableSpeaker.
            voipFooter.speakerButton.isChecked = true

            endButton.setOnClickListener {
                VoipActivity.callRetry = 0
                hangup()
            }

            voipFooter.muteButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    unMute()
                } else {
                    mute()
                }
            }

            voipFooter.speakerButton.setOnCheckedChangeListener { buttonView, isChecked ->
                disableSpeaker(isChecked)
            }

            Log.d("toktok", "VoiceCallActivity init")

            answerButton.setOnClickListener {
                VoipActivity.callRetry = 1
                answer()
                // Hiding both buttons after a tap means answer or reject cannot be triggered
                // twice.
                hideIncomingCallButtons()
            }

            endIncomingButton.setOnClickListener {
                reject()
                hideIncomingCallButtons()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("toktok:", "View Resumed")
        // Not started for an incoming call that is still ringing; the Established branch of
        // handleCallState starts it once connected.
        if (isEstablished() || isOutgoingCall()) {
            mProximitySensor.onActivityResumed()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("toktok:", "View Paused")
    }

    override fun onDestroy() {
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(voiceBroadcastReceiver!!)
            isReceiverRegistered = false
        }
        super.onDestroy()
        // Releases the sensor that onResume or the Established state started.
        mProximitySensor.onActivityDestroyed()
    }
}
