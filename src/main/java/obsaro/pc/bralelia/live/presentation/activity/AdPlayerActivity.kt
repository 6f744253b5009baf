/*
 * Plays one video, taken from the deep link's URL-encoded adLink parameter, full screen in a view
 * that blocks screenshots, with a close button shown once playback is ready. onCreate binds the
 * layout and calls loadPlayer, which calls initLayout, then initPlayer, then initController;
 * binding must be set before this chain runs. Touches on the container go to onTouch, which passes
 * them to a GestureDetector driving the inner GestureListener. A single tap toggles the fading
 * controller, a double tap on either half schedules a 10-second seek, and a horizontal drag
 * previews a target time that is committed when the finger lifts. The isSeeking flag is shared by
 * onTouch and the listener.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.Visibility
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.URLDecoder
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.animatedDrawable
import obsaro.pc.bralelia.common.presentation.extensions.format
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.pause
import obsaro.pc.bralelia.common.presentation.extensions.resume
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.start
import obsaro.pc.bralelia.common.presentation.extensions.topAnimatedDrawable
import obsaro.pc.bralelia.common.presentation.extensions.videoDuration
import obsaro.pc.bralelia.databinding.ActivityPlayerBaseBinding

@DeepLink("bralelia://activity/adplayer/{adLink}")
class AdPlayerActivity : BaseActivityKt(), Player.EventListener, View.OnTouchListener {

    companion object {
        /**
         * Pixels subtracted from the drag range in GestureListener.getDistanceFactor, so a full
         * drag maps to slightly more than the remaining width.
         */
        private const val SWIPE_PADDING = 50
        /**
         * Smallest horizontal movement, in pixels, that counts as a seek drag or as a change of
         * drag direction.
         */
        private const val SWIPE_THRESHOLD = 2
    }

    lateinit var binding: ActivityPlayerBaseBinding
    /**
     * Set by GestureListener.onScroll when a horizontal seek drag starts; onTouch reads it to send
     * ACTION_UP to GestureListener.onUp, which clears it.
     */
    private var isSeeking = false
    /**
     * Created on first access, which is in initLayout; later uses share this one instance until
     * stopVideo releases it.
     */
    private val player by lazy {
        ExoPlayerFactory.newSimpleInstance(applicationContext)
    }
    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "obsaro.pc.bralelia")
        )
    }
    private val streamLink by lazy {
        // DeepLinkDispatch puts the {adLink} path segment into the intent extras under this key; a
        // missing value gives an empty string, which initPlayer then decodes and parses.
        intent?.extras?.get("adLink") as String? ?: ""
    }
    private val gestureListener by lazy {
        GestureListener()
    }
    private val gestureDetector by lazy {
        GestureDetector(this, gestureListener)
    }

    /**
     * Turns a target position in milliseconds into the timer label, clamped to 0 through the
     * duration. For example, with a 90000 ms duration, 95000 gives 90 s ("01:30"), and -5000 gives
     * -5, which takeIf rejects, so "00:00" is shown.
     */
    private fun getTimeBaseOnVideoTime(calculatedTime: Long): String {
        val message = getString(R.string.broadcast_player_time_played_from_original)
        return message.format(
            DateUtils.formatElapsedTime(
                if (calculatedTime > player.duration)
                    player.duration / 1000
                else
                    (calculatedTime / 1000).takeIf { time -> time >= 0 } ?: 0L
            ),
            player.videoDuration()
        )
    }

    private fun hideBufferProgress() {
        binding.bufferProgress.hide()
        binding.messageView.hide()
    }

    private val hideControllerRunnable = Runnable { hideController() }

    /**
     * Runs in lifecycleScope; it fades the controller out and cancels any pending auto-hide, so
     * the 2000 ms timer set by showController cannot fire later on a hidden view.
     */
    private fun hideController(): Job = lifecycleScope.launch {
        if (isControllerVisible()) {
            val fadeTransition = Fade(Visibility.MODE_OUT)
            TransitionManager.beginDelayedTransition(
                binding.playerController.playerControllerView,
                fadeTransition
            )
            binding.playerController.playerControllerView.hide()
            binding.playerController.playerControllerView.removeCallbacks(hideControllerRunnable)
        }
    }

    private fun hideMessageView() {
        binding.messageButton.setImageDrawable(null)
        binding.messageButton.hide()
        binding.messageTextView.setText(R.string.empty_string)
        binding.messageTextView.hide()
        binding.bufferProgress.hide()
        binding.messageView.hide()
    }

    private fun initController() {
        binding.run {
            with(playerController) {
                // Stop goes through the back dispatcher, so it follows the same path as the system
                // back button.
                stopPlayerButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
                if (playPauseButton.visibility != View.VISIBLE)
                    playPauseButton.visibility = View.VISIBLE
                // The choice is made from player.isPlaying at click time, so the button needs no
                // state of its own.
                playPauseButton.setOnClickListener { if (player.isPlaying) pauseVideo() else resumeVideo() }
                costTextView showOrHide true
                swipeText showOrHide true
                leftArrow showOrHide true
                rightArrow showOrHide true
            }
            // Routes every touch on the container to onTouch and so to the gesture detector.
            container.setOnTouchListener(this@AdPlayerActivity)
        }
    }

    private fun initLayout() {
        binding.playerView.run {
            // Connects the view to the lazily created player; this is the first access, which
            // builds the instance.
            player = this@AdPlayerActivity.player
            setShutterBackgroundColor(ContextCompat.getColor(this@AdPlayerActivity, R.color.black))
            // false clears the shown frame when the player resets, rather than keeping the last
            // frame.
            keepContentOnPlayerReset = false
        }
        this.player.run {
            addListener(this@AdPlayerActivity)
            addVideoListener(object : VideoListener {
                override fun onRenderedFirstFrame() {
                    Log.d("asdqwe", "play video listener render first frame")
                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {}

                override fun onVideoSizeChanged(
                    width: Int, height: Int,
                    unappliedRotationDegrees: Int,
                    pixelWidthHeightRatio: Float
                ) {
                    // Chooses orientation from the frame shape: 1920x1080 gives landscape, while
                    // 1080x1920 and a square 1080x1080 give portrait, because equal sides are not
                    // wider.
                    if (width > height) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    Log.d("asdqwe", "play video listener video size changed")
                }
            })
        }
        // With long press off, a held finger reaches onScroll without being taken as a long press.
        gestureDetector.setIsLongpressEnabled(false)
        initPlayer()
    }

    private fun initPlayer() {
        // The deep-link value is URL-decoded before parsing, so an encoded URL in the path becomes
        // a plain URI.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(URLDecoder.decode(streamLink, "UTF-8")))
        player.prepare(videoSource)
        // Pauses before startVideo so that it decides when playback starts, from position 0.
        player.pause()
        startVideo(0)
        initController()
    }

    private fun isControllerVisible() = binding.playerController.playerControllerView.isVisible

    private fun loadPlayer() {
        binding.bufferProgress.hide()
        binding.messageView.hide()

        initLayout()
    }

    /**
     * Hides the opposite overlay and restarts an 800 ms timer, so double taps repeated within 800
     * ms produce a single 10-second seek when the timer finally runs.
     */
    fun onDoublePressLeft() = lifecycleScope.launch {
        binding.rightSeekTen.hide()
        binding.leftSeekTen.removeCallbacks(minusTenSeekRunnable)
        if (binding.leftSeekTen.topAnimatedDrawable()?.isRunning == false) {
            binding.leftSeekTen.topAnimatedDrawable()?.start()
        }
        binding.leftSeekTen.show()
        binding.leftSeekTen.postDelayed(minusTenSeekRunnable, 800)
    }

    fun onDoublePressRight() = lifecycleScope.launch {
        binding.leftSeekTen.hide()
        binding.rightSeekTen.removeCallbacks(plusTenSeekRunnable)
        if (binding.rightSeekTen.topAnimatedDrawable()?.isRunning == false) {
            binding.rightSeekTen.topAnimatedDrawable()?.start()
        }
        binding.rightSeekTen.show()
        binding.rightSeekTen.postDelayed(plusTenSeekRunnable, 800)
    }

    fun onStartScrolling() {
        binding.playerController.playerControllerView.removeCallbacks(hideControllerRunnable)
    }

    /**
     * When canceled, the label shows the current position and no seek happens; otherwise the
     * player seeks to the previewed time. In both cases both arrows return to full opacity.
     */
    fun onStopScrolling(calculatedTime: Long, canceled: Boolean) {
        val message = getTimeBaseOnVideoTime(if (canceled) player.currentPosition else calculatedTime)
        if (!canceled) {
            player.seekTo(calculatedTime)
        }
        binding.playerController.playerTimerView.setText(message)
        binding.playerController.leftArrow.alpha = 1f
        binding.playerController.rightArrow.alpha = 1f
    }

    /**
     * Previews a backward drag: it updates the label, animates the left arrow and dims the right
     * arrow to half opacity; it does not seek.
     */
    private fun onSwipeLeft(calculatedTime: Long) {
        val message = getTimeBaseOnVideoTime(calculatedTime)
        binding.playerController.playerTimerView.setText(message)
        binding.playerController.leftArrow.animatedDrawable()?.start()
        binding.playerController.rightArrow.alpha = 0.5f
        binding.playerController.leftArrow.alpha = 1f
        Log.d("Player: onSwipeLeft = ", calculatedTime.toString())
    }

    private fun onSwipeRight(calculatedTime: Long) {
        val message = getTimeBaseOnVideoTime(calculatedTime)
        binding.playerController.playerTimerView.setText(message)
        binding.playerController.rightArrow.animatedDrawable()?.start()
        binding.playerController.leftArrow.alpha = 0.5f
        binding.playerController.rightArrow.alpha = 1f
        Log.d("Player: onSwipeRight = ", calculatedTime.toString())
    }

    private fun pauseVideo() {
        player.pause()
    }

    private fun resumeVideo() {
        player.resume()
    }

    /**
     * Hides the controller first, so the overlay and the controls never show together.
     */
    private fun showBufferProgress() {
        hideController()
        binding.messageView.setBackgroundResource(R.color.semi_transparent_black)
        binding.messageButton.setImageDrawable(null)
        binding.messageTextView.setText(R.string.empty_string)
        binding.bufferProgress.show()
        binding.messageView.show()
    }

    /**
     * Runs from minusTenSeekRunnable 800 ms after the last left double tap; it hides both overlays
     * and steps back 10000 ms from the current position.
     */
    private val minusTenSeek = {
        binding.rightSeekTen.hide()
        binding.leftSeekTen.hide()
        player.seekTo(player.currentPosition - 10 * 1000)
    }

    /**
     * Same as minusTenSeek, but steps forward 10000 ms.
     */
    private val plusTenSeek: () -> Unit = {
        binding.rightSeekTen.hide()
        binding.leftSeekTen.hide()
        player.seekTo(player.currentPosition + 10 * 1000)
    }

    private val minusTenSeekRunnable = Runnable { minusTenSeek() }

    private val plusTenSeekRunnable = Runnable { plusTenSeek() }

    /**
     * Width of the touch container in pixels, read by GestureListener for the half-screen split
     * and for drag scaling.
     */
    val width: Int
        get() = binding.container.width

    /**
     * Fades the controller in, starts both arrow animations and schedules hideControllerRunnable,
     * so the controller hides itself after 2000 ms unless a drag removes the callback.
     */
    private fun showController() = lifecycleScope.launch {
        if (!isControllerVisible()) {
            val fadeTransition = Fade(Visibility.MODE_IN)
            TransitionManager.beginDelayedTransition(
                binding.playerController.playerControllerView,
                fadeTransition
            )
            binding.playerController.playerControllerView.show()
            binding.playerController.leftArrow.animatedDrawable()?.start()
            binding.playerController.rightArrow.animatedDrawable()?.start()
            binding.playerController.playerControllerView.postDelayed(hideControllerRunnable, 2000)
        }
    }

    private fun showHideController() {
        if (isControllerVisible())
            hideController()
        else
            showController()
    }

    /**
     * Hides the controller, shows the given text and button with onClick attached, covers the
     * video with a black background and resets the timer view.
     */
    private fun showMessageView(
        @StringRes message: Int,
        @DrawableRes buttonImage: Int,
        onClick: () -> Unit
    ) {
        hideController()
        binding.messageButton.setImageResource(buttonImage)
        binding.messageButton.show()
        binding.messageTextView.setText(message)
        binding.messageTextView.show()
        binding.messageButton.setOnClickListener { onClick() }
        binding.bufferProgress.hide()
        binding.messageView.show()
        binding.messageView.setBackgroundResource(R.color.black)
        binding.playerController.playerTimerView.reset()
    }

    /**
     * initPosition is in seconds and is multiplied into milliseconds: 5 seeks to 5000 ms.
     */
    private fun startVideo(initPosition: Long) {
        player.start()
        player.seekTo(initPosition * 1000)
    }

    private fun stopVideo() {
        // Stops and resets the player before releasing it; the player must not be used after this.
        player.stop(true)
        player.release()
    }

    override fun backPressed(): Boolean {
        stopVideo()
        finish()
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_player_base
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned here, before loadPlayer, because the whole init
        // chain reads it.
        binding = requireBinding() as ActivityPlayerBaseBinding
        // FLAG_SECURE blocks screenshots and display on non-secure screens; onResume and onPause
        // set it again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        loadPlayer()
        // Close pauses and finishes without calling stopVideo; the player is then released in
        // onDestroy.
        binding.closeAdButton.setOnClickListener {
            player.pause()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopVideo()
        hideController()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPause() {
        super.onPause()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        player.pause()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: ExoPlaybackException) {}

    /**
     * READY shows the close button and removes the buffering overlay. ENDED hides the close button
     * and shows the semi-transparent buffering overlay. Other states change nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                binding.closeAdButton.visibility = View.VISIBLE
                hideBufferProgress()
            }
            Player.STATE_ENDED -> lifecycleScope.launch {
                binding.closeAdButton.visibility = View.GONE
                showBufferProgress()
            }
            else -> {}
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResume() {
        super.onResume()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}

    /**
     * GestureDetector has no callback for the finger lifting after a scroll, so ACTION_UP during a
     * seek is handled here and reported as consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        if (isSeeking) {
            if (event.action == MotionEvent.ACTION_UP) {
                gestureListener.onUp()
                return true
            }
        }
        return result
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {}

    /**
     * Holds the per-gesture drag state. onDown resets it, onScroll updates it and onUp turns it
     * into a seek via onStopScrolling.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Player position and duration at the last onDown; these are the base and the scale for
         * getDistanceFactor.
         */
        private var time = player.currentPosition
        private var videoTime = player.duration
        private var initialX = 0f
        private var oldX = 0f
        private var oldY = 0f
        private var canceled = false
        private var calculatedTime = 0L

        /**
         * Maps the drag distance to a target time. For example, with width 1000, initialX 150 and
         * padding 50, the range is 800 px; a 200 px drag is 25%, which on a 60000 ms video adds
         * 15000 to time 10000, giving 25000 ms. Negative drags subtract.
         */
        private fun getDistanceFactor(newX: Float, oldX: Float): Long {
            val temp = newX - oldX
            val percent: Float = 100 * temp / (width - initialX - SWIPE_PADDING)
            return ((percent * videoTime) / 100 + time).toLong()
        }

        /**
         * Taps right of the middle go forward; taps on or left of the middle go back.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (e.x > width / 2)
                onDoublePressRight()
            else
                onDoublePressLeft()
            return true
        }

        /**
         * Runs at the start of each gesture. It cancels the controller's auto-hide and captures a
         * fresh position and duration, so every drag is measured from where playback stands now.
         */
        override fun onDown(e: MotionEvent): Boolean {
            onStartScrolling()
            time = player.currentPosition
            videoTime = player.duration
            oldX = 0f
            oldY = 0f
            calculatedTime = 0L
            canceled = false
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Scrolls are read only while the controller is visible, more than 200 ms after the
            // finger went down, with the dominant axis choosing between seeking and canceling.
            if (e1 != null) {
                val xDiff = e2.x - e1.x
                val yDiff = e2.y - e1.y
                if (isControllerVisible() && SystemClock.uptimeMillis() - e1.eventTime > 200
                    && Math.abs(xDiff) > Math.abs(yDiff)
                ) {
                    if (Math.abs(xDiff) > SWIPE_THRESHOLD) {
                        // The first qualifying move starts the seek and records initialX, which
                        // narrows the drag range in getDistanceFactor.
                        if (!isSeeking) {
                            onStartScrolling()
                            isSeeking = true
                            initialX = e1.x
                        }
                        // The direction comes from movement since the last processed x (oldX),
                        // while the target time always comes from the distance to the gesture's
                        // start point e1.x.
                        if (e2.x - oldX > SWIPE_THRESHOLD) {
                            calculatedTime = getDistanceFactor(e2.x, e1.x)
                            onSwipeRight(calculatedTime)
                        } else if (e2.x - oldX < -SWIPE_THRESHOLD) {
                            calculatedTime = getDistanceFactor(e2.x, e1.x)
                            onSwipeLeft(calculatedTime)
                        }
                        oldX = e2.x
                    }
                } else if (isControllerVisible() && SystemClock.uptimeMillis() - e1.eventTime > 200
                    && Math.abs(xDiff) < Math.abs(yDiff)
                ) {
                    // a swipe up cancels the seek once
                    if (e2.y - oldY < -100 && !canceled) {
                        // Only the first upward move of more than 100 px in a gesture sets
                        // canceled, and that event returns false; onUp then keeps the current
                        // position instead of seeking.
                        canceled = true
                        return false
                    }
                    oldY = e2.y
                }
                return true
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            showHideController()
            return true
        }

        /**
         * Called from onTouch on ACTION_UP. It commits or discards the previewed time only when a
         * seek drag is active, so a plain lift does nothing.
         */
        fun onUp() {
            if (isSeeking) {
                isSeeking = false
                onStopScrolling(calculatedTime, canceled)
            }
        }
    }
}
