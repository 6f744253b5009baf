/*
 * Runs a live camera broadcast screen with a camera preview, a start button, stream controls and a
 * timer that measures how long the stream has run. It overrides the hooks of
 * BroadCastBaseActivity: onCreate shows a waiting message, onPreviewStarted wires the buttons and
 * hides it, and running starts the timer. The view model gets elapsed milliseconds through
 * sendProgress in running, onSendProgress and stopped. The binding and the chronometer's base are
 * the state all methods share. While streaming, back, stop and leaving the app either ask for
 * confirmation or switch to picture-in-picture.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Rational
import android.view.View
import com.airbnb.deeplinkdispatch.DeepLink
import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.invisible
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.ActivityBroadcastBinding
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastViewModel

@DeepLink("bralelia://activity/broadcasts/{broadcastId}/live")
class BroadcastActivity : BroadCastBaseActivity() {

    /**
     * Assigned in onCreate, and every other member reads it, so no hook may touch the views before
     * onCreate has run.
     */
    private lateinit var binding: ActivityBroadcastBinding

    override fun supportElevationToolbar(): Boolean = false

    /**
     * Takes the ratio from the decor view's current pixel size, so a 1080 by 1920 window gives
     * 1080/1920.
     */
    private fun getPipRatio(): Rational {
        val width = window.decorView.width
        val height = window.decorView.height
        return Rational(width, height)
    }

    override fun running() {
        binding.run {
            // Setting the base to now makes elapsedRealtime minus base equal the stream's
            // duration, which onSendProgress and stopped rely on.
            broadcastController.streamTimerView.base = SystemClock.elapsedRealtime()
            broadcastController.streamTimerView.start()
            controllerGroup.show()
            getViewModel().sendProgress(0, 0L)
            hideLoadingView()
            // Tapping the preview toggles the controller overlay
            container.setOnClickListener {
                // Shows the controller group when the controller root is not visible and hides it
                // otherwise, so each tap flips it.
                controllerGroup.showOrHide(broadcastController.root.visibility != View.VISIBLE)
            }
        }
    }

    override fun stopped() {
        binding.run {
            // The duration must be read before the base is reset below, or it would always be near
            // zero; with a base of 10000 ms and a current time of 70000 ms it sends 60000.
            getViewModel().sendProgress(
                2,
                SystemClock.elapsedRealtime() - broadcastController.streamTimerView.base
            )
            broadcastController.streamTimerView.base = SystemClock.elapsedRealtime()
            broadcastController.streamTimerView.stop()
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        finalAcknoledgePending = true
    }

    /**
     * Only Stop and Error change the screen, and both show the connection message without a
     * spinner; all other commands are ignored.
     */
    override fun handleCommand(command: BroadcastViewModel.Command) {
        when (command) {
            is BroadcastViewModel.Command.Stop -> showLoadingView(
                message = R.string.internet_connection_problem,
                showProgress = false
            )
            is BroadcastViewModel.Command.Error -> showLoadingView(
                message = R.string.internet_connection_problem,
                showProgress = false
            )
            is BroadcastViewModel.Command.BroadcastReady -> Unit
            BroadcastViewModel.Command.Start -> Unit
            BroadcastViewModel.Command.Resume -> Unit
            BroadcastViewModel.Command.Pause -> Unit
            BroadcastViewModel.Command.OnProgressAckReceived -> Unit
            else -> Unit
        }
    }

    override fun updateProgress(viewers: String, earned: String) {
        binding.run {
            broadcastController.earningsTextView.text = earned
            broadcastController.viewerTextView.text = viewers
        }
    }

    /**
     * While streaming, it asks for confirmation and returns false instead of delegating; otherwise
     * it returns the base class result.
     */
    override fun backPressed(): Boolean {
        if (isRunning()) {
            showEndStreamAlert()
        } else {
            return super.backPressed()
        }
        return false
    }

    private fun hideLoadingView() = binding.messageView.hide()

    private fun showLoadingView(
        message: Int,
        showProgress: Boolean
    ) {
        binding.run {
            messageTextView.setText(message)
            if (showProgress) {
                bufferProgress.show()
            } else {
                bufferProgress.invisible()
            }
            messageView.show()
        }
    }

    private fun showEndStreamAlert() {
        // Only the positive button ends the stream; the negative one just closes the dialog.
        alert(Appcompat, R.string.broadcast_player_end_streaming_dialog_message) {
            positiveButton(android.R.string.yes) {
                endStream()
            }
            negativeButton(android.R.string.no) {
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast holds only while getLayoutId returns activity_broadcast.
        binding = requireBinding() as ActivityBroadcastBinding

        binding.run {
            // The start panel is shown at once, but the message view shown below stays up until
            // onPreviewStarted hides it.
            broadcastControllerStart.root.show()
            switchCameraButton.show()
            broadcastControllerStart.startBroadcastButton.setOnClickListener {
                startStream()
                broadcastControllerStart.root.hide()
                // The spinner stays until running hides the message view, or a Stop or Error
                // command replaces it with the connection message.
                showLoadingView(R.string.broadcast_player_initiating_loading_message, true)
            }
        }
        showLoadingView(R.string.please_wait, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the stream here too means destroying the screen stops it even when the dialog was
        // never confirmed.
        endStream()
    }

    override fun getCameraView(): WOWZCameraView = binding.cameraView

    override fun getLayoutId(): Int = R.layout.activity_broadcast

    /**
     * Sends the milliseconds since running reset the timer's base.
     */
    override fun onSendProgress() {
        getViewModel().sendProgress(
            1,
            SystemClock.elapsedRealtime() - binding.broadcastController.streamTimerView.base
        )
    }

    override fun onUserLeaveHint() {
        // Picture-in-picture needs API 26 or higher and is used only while streaming; otherwise
        // leaving the app does nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isRunning()) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setAspectRatio(getPipRatio())
                    .build()
            )
        }
    }

    override fun onPreviewStarted() {
        binding.run {
            cameraViewContainer.show()
            stopBroadcastButton.show()
            switchCameraButton.show()
            broadcastControllerStart.startBroadcastButton.show()
            stopBroadcastButton.setOnClickListener {
                // Sends the stop button through the back dispatcher, so it acts like the system
                // back button.
                onBackPressedDispatcher.onBackPressed()
            }
            switchCameraButton.setOnClickListener {
                cameraView.switchCamera()
            }
        }
        hideLoadingView()
    }

    override fun onPreviewStopped() = Unit

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // The buttons and the controller are hidden in the small picture-in-picture window and
        // shown again when it closes.
        if (isInPictureInPictureMode) {
            binding.switchCameraButton.hide()
            binding.stopBroadcastButton.hide()
            binding.broadcastController.root.hide()
        } else {
            binding.switchCameraButton.show()
            binding.stopBroadcastButton.show()
            binding.broadcastController.root.show()
        }
    }
}
