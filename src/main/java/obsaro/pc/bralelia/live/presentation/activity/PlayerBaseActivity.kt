/*
 * Plays a broadcast in full screen with ExoPlayer, opened by a deep link that carries broadcastId
 * and startPoint. onCreate hands both values to PlayerViewModel and observes its commands. On a
 * LinkReady command, onNewCommand may first show a rewarded interstitial or a progressive ad
 * video, then proceedWithPlayer confirms any cost and initPlayer prepares HLS media for live
 * streams or progressive media otherwise. Player state callbacks drive a PlayerTimer whose
 * callbacks report position to the view model, and also drive the buffer overlay and timer view;
 * the playingAdVideo flag decides whether a state change belongs to the ad or to the main video.
 * For purchased non-live media, touches on the container go through GestureListener for double-tap
 * ten-second jumps and horizontal drag seeking.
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
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.koin.androidx.viewmodel.ext.android.viewModel

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.animatedDrawable
import obsaro.pc.bralelia.common.presentation.extensions.format
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.hideGone
import obsaro.pc.bralelia.common.presentation.extensions.isVideoAvailable
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.pause
import obsaro.pc.bralelia.common.presentation.extensions.resume
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showAlert
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.start
import obsaro.pc.bralelia.common.presentation.extensions.videoDuration
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.databinding.ActivityPlayerBaseBinding
import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel
import obsaro.pc.bralelia.network.socket.SocketClient

/**
 * DeepLinkDispatch puts the path placeholders into the intent as string extras, which streamId and
 * startPoint read back under the same names.
 */
@DeepLink("bralelia://activity/broadcasts/{broadcastId}/watch/{startPoint}")
class PlayerBaseActivity : BaseActivityKt(), Player.EventListener,
    View.OnTouchListener {

    companion object {
        /**
         * Pixels taken off the drag span in getDistanceFactor, and also the smallest span it will
         * divide by.
         */
        private const val SWIPE_PADDING = 50
        /**
         * Least horizontal movement in pixels between scroll events that counts as a swipe; times
         * 50 (100 px) it is the vertical move needed to cancel a drag.
         */
        private const val SWIPE_THRESHOLD = 2
    }

    internal lateinit var binding: ActivityPlayerBaseBinding
    /**
     * Built on first access, which happens in initLayout during onCreate, from the application
     * context; stopVideo releases it.
     */
    internal val player: SimpleExoPlayer by lazy {
        ExoPlayerFactory.newSimpleInstance(applicationContext)
    }
    private val playerViewModel by viewModel<PlayerViewModel>()
    /**
     * One factory serves both the ad video and the main media sources.
     */
    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "obsaro.pc.bralelia")
        )
    }
    /**
     * Falls back to an empty id when the extra is absent.
     */
    private val streamId by lazy { intent.getStringExtra("broadcastId") ?: "" }
    /**
     * Defaults to "0". It is parsed with toLong wherever it is used, and startVideo treats it as
     * seconds, so "90" means a seek to 90 000 ms.
     */
    internal val startPoint by lazy { intent.getStringExtra("startPoint") ?: "0" }
    /**
     * Gets intervals of 1000 and 3000 ms along with timerTask and socketTask; onPlayerStateChanged
     * starts, pauses and stops it.
     */
    internal var timer = PlayerViewModel.PlayerTimer(
        1000L,
        3000L,
        ::timerTask,
        ::socketTask
    )
    /**
     * True only during a horizontal drag seek. It stops updateProgress from overwriting the
     * preview time, and it makes onTouch pass ACTION_UP to GestureListener.onUp.
     */
    private var isSeeking = false
    /**
     * Kept as its own field because onTouch must call onUp directly, which GestureDetector has no
     * callback for.
     */
    private val gestureListener by lazy {
        GestureListener()
    }
    private val gestureDetector by lazy {
        GestureDetector(this, gestureListener)
    }
    /**
     * Set only when an ad loads and back was not pressed; cleared when the ad is dismissed or
     * fails to show, or when loading fails.
     */
    internal var mRewardedAd: RewardedInterstitialAd? = null
    /**
     * Set by the reward callback or when the ad video ends; dismissing the interstitial continues
     * to the stream only if it is true.
     */
    internal var rewarded: Boolean = false
    internal val mobtag = "MobTags"
    /**
     * Set by any back press; an interstitial that finishes loading afterwards is neither stored
     * nor shown.
     */
    private var cancelAd = false
    /**
     * Assigned on every LinkReady. The Proceed command and the end of the ad video read it, and
     * reading it before any LinkReady throws.
     */
    private lateinit var initcommand: PlayerViewModel.Command.LinkReady
    /**
     * While true, onPlayerStateChanged handles ad video states (close button, impression) instead
     * of stream states (timer, progress reporting).
     */
    private var playingAdVideo = false
    /**
     * Ensures the restart to position 0 for a zero start point happens on the first READY only,
     * not on every later READY.
     */
    private var startedFromZero = false
    /**
     * Posted 2 s after showController; hideController and onStartScrolling remove it.
     */
    private val hideControllerRunnable = Runnable {
        hideController()
    }
    /**
     * Built once and reused on every back press. Yes releases the player and closes the screen; No
     * resumes playback and reports progress.
     */
    private val exitStreamAlert by lazy {
        alert(Appcompat, R.string.broadcast_player_exit_dialog_message) {
            positiveButton(R.string.yes) {
                stopVideo()
                finish()
            }
            negativeButton(R.string.no) {
                resumeVideo()
            }
        }
    }
    /**
     * Jumps 10 000 ms back from the current position, for example from 25 000 ms to 15 000 ms,
     * after hiding both jump indicators.
     */
    internal val minusTenSeek: () -> Unit = {
        binding.rightSeekTen.hide()
        binding.leftSeekTen.hide()
        player.seekTo(player.currentPosition - 10000)
    }
    /**
     * Same as minusTenSeek but 10 000 ms forward, for example from 25 000 ms to 35 000 ms.
     */
    internal val plusTenSeek: () -> Unit = {
        binding.rightSeekTen.hide()
        binding.leftSeekTen.hide()
        player.seekTo(player.currentPosition + 10000)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_player_base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any other binding access; the base class supplies the inflated binding
        // for getLayoutId.
        binding = requireBinding() as ActivityPlayerBaseBinding
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set again
        // in onResume, onPause and on READY playback.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The close-ad button stays hidden until an ad video reaches READY.
        this.binding.closeAdButton.visibility = View.GONE
        loadPlayer()
        // Skipping the ad pauses it and asks for confirmation. Yes releases the player and leaves;
        // No resumes the ad.
        this.binding.closeAdButton.setOnClickListener {
            player.pause()
            alert(Appcompat, getString(R.string.broadcast_skip_ad)) {
                positiveButton(R.string.yes) {
                    stopVideo()
                    finish()
                }
                negativeButton(R.string.no) {
                    player.resume()
                }
            }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onPause() {
        super.onPause()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Pauses only when the view model reports a valid state, the same check READY handling
        // uses.
        if (playerViewModel.isValid()) {
            player.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the view model if video was available, then releases the player.
        stopVideo()
        hideController()
    }

    /**
     * Sets cancelAd first so a pending interstitial is dropped. Available video is paused and the
     * exit dialog is shown. IDLE or ENDED defers to the base class. Any other case, such as
     * buffering, returns false and does nothing else.
     */
    override fun backPressed(): Boolean {
        cancelAd = true
        if (player.isVideoAvailable()) {
            pauseVideo()
            exitStreamAlert.show()
        } else if (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED) {
            return super.backPressed()
        }
        return false
    }

    private fun loadPlayer() {
        Log.d("toktok:", "initialize player with StreamId $streamId and StartPoint $startPoint")
        // The view model gets the deep-link values before the command stream is observed and
        // before the view is wired.
        playerViewModel.initPlayerState(streamId, startPoint)
        observe(playerViewModel.getCommandsLiveData()) { onNewCommand(it) }
        initLayout()
    }

    private fun initLayout() {
        // Black shutter, and content is not kept on reset, so no old frame shows between the ad
        // and the stream.
        binding.playerView.player = player
        binding.playerView.setShutterBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.playerView.setKeepContentOnPlayerReset(false)
        // The activity's onPlayerStateChanged handles both ad and stream states, told apart by
        // playingAdVideo.
        player.addListener(this)
        player.addVideoListener(object : VideoListener {
            override fun onRenderedFirstFrame() {
                val toasttext = String.format("play video listener render first frame")
                Log.d("asdqwe", toasttext)
            }

            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
                // Orientation follows the video shape: 1920x1080 gives landscape; 1080x1920 and a
                // square 720x720 give portrait, since width is not greater.
                if (width > height) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                val toasttext = String.format("play video listener video size changed")
                Log.d("asdqwe", toasttext)
            }
        })
        // With long press on, GestureDetector stops sending scroll events once a held finger
        // triggers it, which would break slow drag seeking.
        gestureDetector.setIsLongpressEnabled(false)
    }

    /**
     * Handle commands. Commands are used to communicate between ViewModel and View clients e.g. Activities
     */
    internal fun onNewCommand(command: SingleEvent<out PlayerViewModel.Command>) {
        // Only content not yet handled is processed; an already handled event gives null and is
        // skipped.
        command.getContentIfNotHandled()?.let {
            when (it) {
                is PlayerViewModel.Command.LinkReady -> {
                    initcommand = it
                    Log.d(mobtag, "${it.loadVideoOnAdFailed}")
                    // With ads off, playback continues at once. With ads on and an ad unit, an
                    // interstitial loads. Otherwise a non-empty braleliaAdUrl plays as an ad
                    // video. Failing that, loadVideoOnAdFailed chooses between continuing and
                    // finishing.
                    if (it.adsEnabled) {
                        val adUnit = it.adUnit
                        if (!adUnit.isNullOrEmpty()) {
                            // The load below starts right away and does not wait for the empty
                            // initialization callback.
                            MobileAds.initialize(this@PlayerBaseActivity) { }
                            val adRequest = AdRequest.Builder().build()
                            RewardedInterstitialAd.load(
                                this,
                                adUnit,
                                adRequest,
                                object :
                                    RewardedInterstitialAdLoadCallback() {
                                    // A failed load uses the same fallback chain as having no ad
                                    // unit: ad URL, then loadVideoOnAdFailed, then finish.
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        mRewardedAd = null
                                        if (it.braleliaAdUrl.length > 0) {
                                            // Set before prepare so the state changes from this
                                            // source go to the ad branch of onPlayerStateChanged.
                                            playingAdVideo = true
                                            val sourceFactory =
                                                ProgressiveMediaSource.Factory(dataSourceFactory)
                                            val mediaSource =
                                                sourceFactory.createMediaSource(Uri.parse(it.braleliaAdUrl))
                                            player.prepare(mediaSource)
                                            player.start()
                                            player.seekTo(0)
                                        } else if (it.loadVideoOnAdFailed) {
                                            proceedWithPlayer(it)
                                        } else {
                                            this@PlayerBaseActivity.finish()
                                        }
                                    }

                                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                                        Log.d(mobtag, "Ad was loaded.")
                                        // If back was pressed while loading, the loaded ad is
                                        // dropped and none of the callbacks below are attached.
                                        if (!cancelAd) {
                                            mRewardedAd = ad
                                            mRewardedAd?.fullScreenContentCallback =
                                                object : FullScreenContentCallback() {
                                                    // Closing the ad continues to the stream only after
                                                    // a reward; closing it before earning one ends the
                                                    // activity.
                                                    override fun onAdDismissedFullScreenContent() {
                                                        mRewardedAd = null
                                                        if (rewarded) {
                                                            proceedWithPlayer(it)
                                                        } else {
                                                            this@PlayerBaseActivity.finish()
                                                        }
                                                    }

                                                    // When the ad cannot be shown, the outcome follows
                                                    // loadVideoOnAdFailed, as for a failed load.
                                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                                        mRewardedAd = null
                                                        if (it.loadVideoOnAdFailed) {
                                                            proceedWithPlayer(it)
                                                        } else {
                                                            this@PlayerBaseActivity.finish()
                                                        }
                                                    }
                                                }
                                            // Earning the reward sets rewarded, which the dismiss
                                            // callback checks, and logs an impression through the
                                            // view model.
                                            mRewardedAd?.show(
                                                this@PlayerBaseActivity,
                                                OnUserEarnedRewardListener { _ ->
                                                    rewarded = true
                                                    playerViewModel.logImpression()
                                                    Log.d(mobtag, "User earned reward.")
                                                })
                                        }
                                    }
                                })
                        } else if (it.braleliaAdUrl.length > 0) {
                            // Same ad video path as after a failed load, taken when ads are on but
                            // no ad unit is given.
                            playingAdVideo = true
                            val sourceFactory =
                                ProgressiveMediaSource.Factory(dataSourceFactory)
                            val mediaSource =
                                sourceFactory.createMediaSource(Uri.parse(it.braleliaAdUrl))
                            player.prepare(mediaSource)
                            player.start()
                            player.seekTo(0)
                        } else if (it.loadVideoOnAdFailed) {
                            proceedWithPlayer(it)
                        } else {
                            this@PlayerBaseActivity.finish()
                        }
                    } else {
                        proceedWithPlayer(it)
                    }
                }

                is PlayerViewModel.Command.OnProgressAckReceived -> {
                    Log.d("toktok:", "Player command Progress Ack Received")
                    // Refreshes the timer text and the cost display.
                    updateProgress()
                }

                is PlayerViewModel.Command.Error -> {
                    Log.d("toktok:", "Player command Error")
                }

                is PlayerViewModel.Command.Start -> {
                    Log.d("toktok:", "StartVideo Postion $startPoint")
                    // Only forwards to the view model; playback itself is started by READY
                    // handling and initPlayer.
                    playerViewModel.downstreamInit()
                }

                is PlayerViewModel.Command.Pause -> {
                    Log.d("toktok:", "Player command Pause")
                    // Uses the player directly, so unlike pauseVideo no progress is sent; Resume
                    // below does the same in reverse.
                    showBufferProgress()
                    player.pause()
                }

                is PlayerViewModel.Command.Resume -> {
                    Log.d("toktok:", "Player command Resume")
                    hideBufferProgress()
                    player.resume()
                }

                is PlayerViewModel.Command.Proceed -> {
                    Log.d("toktok:", "Player command Proceed")
                    // Reuses the LinkReady stored earlier, so a Proceed must come after one.
                    proceedWithPlayer(initcommand)
                }

                is PlayerViewModel.Command.Stop -> {
                    Log.d("toktok:", "Player command Stop")
                    handleCloseCause(it.socketCloseCause)
                }

                is PlayerViewModel.Command.Popup -> {
                    Log.d("toktok:", "Player command Popup")
                    // The popup shows with the player paused and the controller hidden.
                    showAlert(it.popupData, null)
                    player.pause()
                    hideController()
                }

                is PlayerViewModel.Command.Connecting -> {
                    Log.d("toktok:", "Player command Connecting")
                    showBufferProgress()
                }

            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // For the ad video, only READY and ENDED matter; IDLE and BUFFERING are ignored.
        if (playingAdVideo) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                }
                Player.STATE_BUFFERING -> {
                }
                Player.STATE_READY -> {
                    // The close button appears only once the ad can play, and the overlay from
                    // showBufferProgress is removed.
                    binding.closeAdButton.visibility = View.VISIBLE
                    hideBufferProgress()
                }
                Player.STATE_ENDED -> {
                    // At the end of the ad, playingAdVideo is cleared so later states count as
                    // stream states, rewarded is set, and the ad id impression is logged. This
                    // branch only shows the buffer overlay; it does not prepare the main media.
                    lifecycleScope.launch {
                        binding.closeAdButton.visibility = View.GONE
                        playingAdVideo = false
                        rewarded = true
                        playerViewModel.logBraleliaAdImpression(initcommand.braleliaAdId)
                        showBufferProgress()
                    }
                }
            }
        } else {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // IDLE and ENDED both tell the view model the video ended and stop the timer.
                    lifecycleScope.launch {
                        pauseTimerView()
                        playerViewModel.videoEnded()
                        timer.stopTimer()
                    }
                }
                Player.STATE_BUFFERING -> {
                    // Buffering stops time counting and hides the controls behind the loading
                    // overlay.
                    lifecycleScope.launch {
                        pauseTimerView()
                        timer.pauseTimer()
                        hideController()
                        showBufferProgress()
                    }
                }
                Player.STATE_READY -> {
                    lifecycleScope.launch {
                        // READY does nothing unless the view model reports a valid state.
                        if (playerViewModel.isValid()) {
                            if (playWhenReady) {
                                window.setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                                )
                                // resumeVideo sends progress code 1 before resuming.
                                resumeVideo()
                                resumeTimerView()
                                // startPoint must be a decimal integer, because toLong throws
                                // otherwise. With a zero start point this seeks back to 0 only on
                                // the first READY where playWhenReady is true.
                                if (startPoint.toLong() == 0L && !startedFromZero) {
                                    startedFromZero = true
                                    startVideo(0L)
                                }
                                // The timer runs only while READY and playWhenReady hold;
                                // BUFFERING pauses it and IDLE or ENDED stop it.
                                timer.startTimer()
                                hideMessageView()
                            } else {
                                Log.d("toktok:", "Paused or Buffering")
                                // READY without playWhenReady is handled as a pause: pauseVideo
                                // sends progress code 3 and the overlay shows.
                                pauseVideo()
                                pauseTimerView()
                                timer.pauseTimer()
                                showBufferProgress()
                            }
                        }
                    }
                }
                Player.STATE_ENDED -> {
                    lifecycleScope.launch {
                        pauseTimerView()
                        playerViewModel.videoEnded()
                        timer.stopTimer()
                    }
                }
            }
        }
    }

    /**
     * The cost string is parsed as a float, so a non-numeric value throws. A positive cost such as
     * "2.5" brings up a dialog that cannot be dismissed: Yes calls initPlayer and No ends the
     * activity. Zero or negative goes straight to initPlayer.
     */
    internal fun proceedWithPlayer(b: PlayerViewModel.Command.LinkReady) {
        if (b.cost.toFloat() > 0) {
            alert(
                Appcompat,
                getString(R.string.player_screen_alert_are_you_sure_you_want_to_pay_x_amount_for_minute)
                    .formatCurrency(b.cost.toFloat())
            ) {
                isCancelable = false
                positiveButton(R.string.yes) {
                    initPlayer(b)
                }
                negativeButton(R.string.no) {
                    finish()
                }
            }.show()
        } else {
            initPlayer(b)
        }
    }

    /**
     * Sends progress code 3, then pauses; run makes the function return Unit.
     */
    private fun pauseVideo() = run {
        playerViewModel.sendProgress(3)
        player.pause()
    }

    /**
     * Sends progress code 1, then resumes.
     */
    internal fun resumeVideo() = run {
        playerViewModel.sendProgress(1)
        player.resume()
    }

    /**
     * Pause the timer view of a live stream.
     */
    internal fun pauseTimerView() {
        if (playerViewModel.isLive()) {
            binding.playerController.playerTimerView.pause()
        }
    }

    /**
     * Resume the timer view of a live stream.
     */
    internal fun resumeTimerView() {
        if (playerViewModel.isLive()) {
            binding.playerController.playerTimerView.resume()
        }
    }

    /**
     * Initialize the player with the first command.
     * ---------
     * Params.
     * @command -> Init data command with actual cost and live data stream link, used to initialize the player.
     */
    internal fun initPlayer(command: PlayerViewModel.Command.LinkReady) {
        // Live links use HLS with chunkless preparation off, so ExoPlayer loads media chunks to
        // learn track formats; other links are progressive.
        val mediaSource = if (command.live) {
            val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
            mediaSourceFactory.setAllowChunklessPreparation(false)
            mediaSourceFactory.createMediaSource(Uri.parse(command.link))
        } else {
            val sourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
            sourceFactory.createMediaSource(Uri.parse(command.link))
        }
        // Prepared and held paused until startVideo runs, directly or from the resume/restart
        // dialog.
        player.prepare(mediaSource)
        player.pause()
        // Only non-live media with a positive start point asks about resuming. For example,
        // startPoint "90" offers a resume at 90 s or a restart at 0.
        if (!command.live && startPoint.toLong() > 0) {
            Log.d("toktok:", "Show Resume/Restart Alert")
            alert(Appcompat, R.string.player_screen_alert_Resume_Restart) {
                isCancelable = false
                positiveButton(R.string.resumevideo) {
                    startVideo(startPoint.toLong())
                }
                negativeButton(R.string.restartvideo) {
                    startVideo(0L)
                }
            }.show()
        } else {
            startVideo(0L)
        }
        Log.d(
            "toktok:",
            "Video Started at Position $startPoint and Cost is ${command.cost}"
        )
        // The cost is compared as text, so only the exact string "0" counts as free, and live
        // streams are never treated as purchased.
        initController((command.purchased || command.cost == "0") && !command.live)
    }

    /**
     * Helper function to setUp the player controller and timer view.
     */
    private fun initController(purchased: Boolean) {
        // Goes through the back-press dispatcher, so it takes the same exit path as the back
        // button.
        binding.playerController.stopPlayerButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val playPauseButton = binding.playerController.playPauseButton
        // Play/pause is shown only for non-live media; live streams hide it with hideGone.
        if (!playerViewModel.isLive()) {
            if (playPauseButton.visibility != View.VISIBLE) {
                playPauseButton.visibility = View.VISIBLE
            }
        } else {
            playPauseButton.hideGone()
        }
        binding.playerController.playPauseButton.setOnClickListener {
            if (player.isPlaying) pauseVideo() else resumeVideo()
        }
        // Unpaid content shows the cost text; purchased content shows the swipe hint and arrows
        // instead.
        binding.playerController.costTextView.showOrHide(!purchased)
        binding.playerController.swipeText.showOrHide(purchased)
        binding.playerController.leftArrow.showOrHide(purchased)
        binding.playerController.rightArrow.showOrHide(purchased)
        // Only purchased content gets the gesture handler; otherwise a plain click toggles the
        // controller.
        if (purchased) {
            binding.container.setOnTouchListener(this@PlayerBaseActivity)
        } else {
            binding.container.setOnClickListener { showHideController() }
        }
    }

    /**
     * Called every second by the timer to update the progress.
     */
    internal fun timerTask() {
        // Live streams report the timer view's elapsed millis; other media report the player
        // position in milliseconds.
        lifecycleScope.launch {
            updateProgress()
            playerViewModel.updatePlayerProgress(if (playerViewModel.isLive()) binding.playerController.playerTimerView.timeMillis else player.currentPosition)
        }
    }

    /**
     * Called periodically by the timer to report the progress over the socket.
     */
    internal fun socketTask() {
        // Reports the same position source as timerTask, then sends progress code 1 in both
        // branches.
        lifecycleScope.launch {
            playerViewModel.updatePlayerProgress(if (playerViewModel.isLive()) binding.playerController.playerTimerView.timeMillis else player.currentPosition)
            if (playerViewModel.isLive()) {
                playerViewModel.sendProgress(1)
            } else {
                playerViewModel.sendProgress(1)
            }
        }
    }

    /**
     * Start the video playback at the passed in position.
     * --------
     * Params.
     * @start -> seconds from the start of the video stream.
     */
    internal fun startVideo(start: Long) {
        // The view model gets the value as passed, while the seek multiplies it by 1000: start 90
        // records 90 and seeks to 90 000 ms.
        playerViewModel.updatePlayerProgress(start)
        playerViewModel.sendProgress(0)
        player.start()
        player.seekTo(start * 1000)
    }

    /**
     * The view model is notified and the player is stopped with a reset only if video is
     * available; release always happens, so the player cannot be used afterwards.
     */
    internal fun stopVideo() = run {
        if (player.isVideoAvailable()) {
            if (playerViewModel.isLive()) {
                playerViewModel.videoEnded()
            } else {
                playerViewModel.videoEnded()
            }
            player.stop(true)
        }
        player.release()
    }

    /**
     * Update the cost text and timer view.
     */
    private fun updateProgress() {
        // The timer text follows the position only for non-live media and not during a drag seek,
        // so the seek preview is not overwritten; the cost text always updates.
        if (!playerViewModel.isLive() && !isSeeking) binding.playerController.playerTimerView.text =
            getTimeBaseOnVideoTime(player.currentPosition)
        binding.playerController.costTextView.text = playerViewModel.getCost()
    }

    /**
     * Display a loading progress bar on top of the player.
     */
    private fun showBufferProgress() {
        // A semi-transparent overlay with only the spinner: the icon and text are cleared and the
        // controller is hidden.
        hideController()
        binding.messageView.setBackgroundResource(R.color.semi_transparent_black)
        binding.messageButton.setImageDrawable(null)
        binding.messageTextView.setText(R.string.empty_string)
        binding.bufferProgress.show()
        binding.messageView.show()
    }

    /**
     * Hide the loading progress bar.
     */
    private fun hideBufferProgress() {
        binding.bufferProgress.hide()
        binding.messageView.hide()
    }

    /**
     * Show a message with the passed in title and icon on the screen center.
     */
    private fun showMessageView(
        @StringRes messageResId: Int,
        @DrawableRes iconResId: Int,
        onClick: () -> Unit
    ) {
        // Uses an opaque black background and resets the timer view, unlike the buffer overlay;
        // the button runs onClick on each tap.
        hideController()
        binding.messageButton.setImageResource(iconResId)
        binding.messageButton.show()
        binding.messageTextView.setText(messageResId)
        binding.messageTextView.show()
        binding.messageButton.setOnClickListener { onClick() }
        binding.bufferProgress.hide()
        binding.messageView.show()
        binding.messageView.setBackgroundResource(R.color.black)
        binding.playerController.playerTimerView.reset()
    }

    /**
     * Clear and hide the message shown on the screen center.
     */
    internal fun hideMessageView() {
        // Clears every element that showMessageView or showBufferProgress may have set.
        binding.messageButton.setImageDrawable(null)
        binding.messageButton.hide()
        binding.messageTextView.setText(R.string.empty_string)
        binding.messageTextView.hide()
        binding.bufferProgress.hide()
        binding.messageView.hide()
    }

    /**
     * Handle the different commands used to inform the view that the {@link SocketClient} was closed.
     * ---------
     * Params.
     * @closeCause -> Cause of the closing, used to decide whether the stream ends or can be retried.
     */
    private fun handleCloseCause(closeCause: SocketClient.SocketCloseCause) {
        // Server-down and connection problems keep the player and offer a retry. A remote close
        // stops the player before offering a retry. A client close ends the activity.
        when (closeCause) {
            is SocketClient.SocketCloseCause.ServerDownCloseCause -> {
                showMessageView(
                    R.string.empty_string,
                    R.drawable.ic_refresh_white_24dp
                ) {
                    playerViewModel.manuallyRetry()
                }
            }

            is SocketClient.SocketCloseCause.RemoteCloseCause -> {
                // Stop with reset clears the loaded media before the retry icon appears.
                player.stop(true)
                showMessageView(
                    R.string.empty_string,
                    R.drawable.ic_refresh_white_24dp
                ) {
                    playerViewModel.manuallyRetry()
                }
            }

            is SocketClient.SocketCloseCause.ClientCloseCause -> {
                // Releases the player and closes the screen without offering a retry.
                stopVideo()
                finish()
            }

            is SocketClient.SocketCloseCause.InternetCloseCause -> {
                showMessageView(
                    R.string.internet_connection_problem,
                    R.drawable.ic_refresh_white_24dp
                ) {
                    playerViewModel.manuallyRetry()
                }
            }
        }
    }

    /**
     * Clamps to the duration and to at least zero, then converts ms to whole seconds. With a 600
     * 000 ms duration, 75 500 gives 75 s ("01:15"), -3000 gives "00:00" and 700 000 gives the full
     * 600 s.
     */
    private fun getTimeBaseOnVideoTime(calculatedTime: Long): String =
        getString(R.string.broadcast_player_time_played_from_original).format(
            DateUtils.formatElapsedTime(
                if (calculatedTime > player.duration) player.duration / 1000
                else (calculatedTime / 1000).coerceAtLeast(0L)
            ),
            player.videoDuration()
        )

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * An ACTION_UP during a drag seek ends the seek through onUp and counts as consumed even if
     * the detector did not consume it.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        var onTouch = gestureDetector.onTouchEvent(event)

        if (isSeeking && event.action == MotionEvent.ACTION_UP) {
            gestureListener.onUp()

            onTouch = true
        }

        return onTouch
    }

    /**
     * Runs in lifecycleScope; shows the left indicator, then jumps back 10 s.
     */
    fun onDoublePressLeft(): Job = lifecycleScope.launch {
        binding.leftSeekTen.show()
        minusTenSeek()
    }

    fun onDoublePressRight(): Job = lifecycleScope.launch {
        binding.rightSeekTen.show()
        plusTenSeek()
    }

    /**
     * Only previews the target time and lights the right arrow; the actual seek waits for
     * onStopScrolling.
     */
    private fun onSwipeRight(calculatedTime: Long) {
        binding.playerController.playerTimerView.text = getTimeBaseOnVideoTime(calculatedTime)

        binding.playerController.rightArrow.animatedDrawable()?.start()

        binding.playerController.leftArrow.alpha = 0.5f
        binding.playerController.rightArrow.alpha = 1f

        Log.d("Player: onSwipeRight = ", "$calculatedTime")
    }

    /**
     * Mirror of onSwipeRight: previews the time and lights the left arrow.
     */
    private fun onSwipeLeft(calculatedTime: Long) {
        binding.playerController.playerTimerView.text = getTimeBaseOnVideoTime(calculatedTime)

        binding.playerController.leftArrow.animatedDrawable()?.start()

        binding.playerController.rightArrow.alpha = 0.5f
        binding.playerController.leftArrow.alpha = 1f

        Log.d("Player: onSwipeLeft = ", "$calculatedTime")
    }

    fun onStartScrolling() {
        // Removes the pending auto-hide so the controller stays visible while dragging.
        binding.playerController.playerControllerView.removeCallbacks(hideControllerRunnable)
    }

    /**
     * A canceled drag keeps the current position without seeking; otherwise the player seeks to
     * the dragged time in ms. Both arrows go back to full opacity.
     */
    fun onStopScrolling(calculatedTime: Long, canceled: Boolean) {
        val resultTime = if (canceled) player.currentPosition else calculatedTime
        val timer = getTimeBaseOnVideoTime(resultTime)

        if (!canceled) player.seekTo(resultTime)

        binding.playerController.playerTimerView.text = timer

        binding.playerController.leftArrow.alpha = 1f
        binding.playerController.rightArrow.alpha = 1f
    }

    /**
     * Container width, used for the double-tap halves and the drag span.
     */
    val width: Int
        get() = binding.container.width

    /**
     * time and videoTime start from the player when the listener is created and are refreshed on
     * every onDown.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var time: Long = player.currentPosition
        private var videoTime: Long = player.duration

        private var initialX = 0f
        private var oldY = 0f
        private var oldX = 0f
        private var calculatedTime = 0L
        private var canceled = false

        /**
         * Drag distance as a percent of the span, applied to the duration, added to the start
         * time. Width 1080, initialX 100 and padding 50 give a span of 930; a 93 px drag is 10%,
         * so 600 000 ms duration and 30 000 ms start give 90 000 ms. Leftward drags give earlier
         * times.
         */
        private fun getDistanceFactor(newX: Float, oldX: Float): Long =
            (((newX - oldX) * 100f / (width - initialX - SWIPE_PADDING).coerceAtLeast(SWIPE_PADDING.toFloat())) * videoTime / 100f + time).toLong()

        override fun onDoubleTap(event: MotionEvent): Boolean {
            // Taps on the right half jump forward and taps on the left half jump back.
            if (event.x > width / 2) onDoublePressRight()
            else onDoublePressLeft()

            return true
        }

        /**
         * Fires only after the double-tap timeout, so a double tap does not also toggle the
         * controller.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            showHideController()
            return true
        }

        /**
         * Resets all per-gesture state; returning true keeps the detector sending this gesture's
         * scroll events.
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
            // Without the starting event no deltas can be computed.
            if (e1 == null) return false

            val deltaX = e2.x - e1.x
            val deltaY = e2.y - e1.y

            // Drag seeking needs a visible controller, a gesture older than 200 ms, and more
            // horizontal than vertical movement.
            if (isControllerVisible() && SystemClock.uptimeMillis() - e1.eventTime > 200 && abs(deltaX) > abs(
                    deltaY
                )
            ) {
                if (abs(deltaX) > SWIPE_THRESHOLD) {
                    // The first qualifying move starts the seek and fixes initialX, which sets the
                    // span for the rest of the drag.
                    if (!isSeeking) {
                        onStartScrolling()

                        isSeeking = true
                        initialX = e1.x
                    }

                    // The target time always uses the total drag from e1, while the step from oldX
                    // only picks the arrow. oldX is 0 after onDown, so the first event at x = 400
                    // counts as rightward.
                    if (e2.x - oldX > SWIPE_THRESHOLD) {
                        calculatedTime = getDistanceFactor(e2.x, e1.x)
                        onSwipeRight(calculatedTime)
                    } else if (e2.x - oldX < -SWIPE_THRESHOLD) {
                        calculatedTime = getDistanceFactor(e2.x, e1.x)
                        onSwipeLeft(calculatedTime)
                    }

                    oldX = e2.x
                }
            } else if (isControllerVisible() && SystemClock.uptimeMillis() - e1.eventTime > 200 && abs(
                    deltaX
                ) < abs(deltaY)
            ) {
                // Moving up more than 100 px past oldY cancels the drag once and returns false.
                // Downward or small moves only move oldY. Because oldY starts at 0, the first
                // event at y = 500 just sets it.
                when {
                    e2.y - oldY > SWIPE_THRESHOLD * 50 -> oldY = e2.y
                    e2.y - oldY < -SWIPE_THRESHOLD * 50 && !canceled -> {
                        canceled = true
                        return false
                    }
                    else -> oldY = e2.y
                }
            }

            return true
        }

        /**
         * Called from onTouch on ACTION_UP; does nothing unless a drag seek is active.
         */
        fun onUp() {
            if (isSeeking) {
                isSeeking = false
                onStopScrolling(calculatedTime, canceled)
            }
        }
    }

    private fun isControllerVisible() =
        binding.playerController.playerControllerView.visibility == View.VISIBLE

    /**
     * Fades the controller out and cancels the pending auto-hide; does nothing if it is already
     * hidden.
     */
    private fun hideController(): Job = lifecycleScope.launch {
        if (this@PlayerBaseActivity.isControllerVisible()) {
            TransitionManager.beginDelayedTransition(
                binding.playerController.playerControllerView,
                Fade(Fade.OUT)
            )
            binding.playerController.playerControllerView.hide()
            binding.playerController.playerControllerView.removeCallbacks(hideControllerRunnable)
        }
    }

    /**
     * Fades the controller in, restarts both arrow animations and hides it again after 2000 ms
     * unless a drag or hide cancels that.
     */
    internal fun showController() = lifecycleScope.launch {
        if (!this@PlayerBaseActivity.isControllerVisible()) {
            TransitionManager.beginDelayedTransition(
                binding.playerController.playerControllerView,
                Fade(Fade.IN)
            )
            binding.playerController.playerControllerView.show()

            binding.playerController.leftArrow.animatedDrawable()?.start()
            binding.playerController.rightArrow.animatedDrawable()?.start()

            binding.playerController.playerControllerView.postDelayed(
                hideControllerRunnable,
                2000L
            )
        }
    }

    private fun showHideController() {
        if (isControllerVisible()) hideController() else showController()
    }
}
