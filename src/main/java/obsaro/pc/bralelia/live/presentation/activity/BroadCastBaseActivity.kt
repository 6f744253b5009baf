/*
 * Runs a live camera broadcast with the GoCoder SDK and leaves the screen and layout to
 * subclasses. onCreate subscribes to the view model's commands. A Start command prepares streamer
 * state, and a BroadcastReady command builds the stream config from the server details and starts
 * the camera preview. startStream then begins publishing. SDK status callbacks are turned into
 * numeric states: state 3 starts the shared timer and calls running(), and state 0 ends the
 * broadcast, stops the timer and calls stopped(). The timer's two callbacks refresh the viewer and
 * earnings display and ask the subclass to send progress, and a progress acknowledgement can close
 * the screen.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.lanteza.gocoder.sdk.api.WowzaGoCoder
import com.lanteza.gocoder.sdk.api.android.opengl.WOWZGLES
import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcast
import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig
import com.lanteza.gocoder.sdk.api.configuration.WOWZMediaConfig
import com.lanteza.gocoder.sdk.api.data.WOWZDataMap
import com.lanteza.gocoder.sdk.api.devices.WOWZAudioDevice
import com.lanteza.gocoder.sdk.api.devices.WOWZCamera
import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView
import com.lanteza.gocoder.sdk.api.errors.WOWZError
import com.lanteza.gocoder.sdk.api.geometry.WOWZSize
import com.lanteza.gocoder.sdk.api.graphics.WOWZColor
import com.lanteza.gocoder.sdk.api.render.WOWZRenderAPI
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatusCallback
import com.lanteza.gocoder.sdk.support.status.WOWZStatus
import com.lanteza.gocoder.sdk.support.status.WOWZStatusCallback

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastViewModel

abstract class BroadCastBaseActivity : BaseActivityKt(),
    WOWZStatusCallback,
    WOWZCameraView.PreviewStatusListener,
    Thread.UncaughtExceptionHandler,
    WOWZBroadcastStatusCallback {
    abstract fun getCameraView(): WOWZCameraView

    /**
     * Falls back to an empty id when the extra is absent; an extra of any other type makes the
     * String cast throw on first access.
     */
    private val broadcastId by lazy { (intent?.extras?.get("broadcastId") ?: "") as String }

    var loadedDetails = false
    /**
     * Checked on each OnProgressAckReceived; only while it is true does an acknowledgement open
     * the details screen and finish this activity.
     */
    var finalAcknoledgePending = false

    abstract fun updateProgress(viewers: String, earned: String)
    abstract fun running()
    abstract fun stopped()
    abstract fun onPreviewStarted()
    abstract fun onPreviewStopped()
    abstract fun handleCommand(command: BroadcastViewModel.Command)
    abstract fun onSendProgress()

    private val broadcastViewModel: BroadcastViewModel by viewModel()

    /**
     * The timer gets two intervals and two callbacks: one refreshes the on-screen progress and the
     * other asks the subclass to send progress. It is started on state 3 and stopped on state 0.
     */
    val timer = BroadcastViewModel.StreamerTimer(
        1_000L,
        5_000L,
        { timerAction() }
    ) { socketAction() }

    fun timerAction() {
        lifecycleScope.launch(getHandler()) {
            updateProgress(getViewModel().viewers, getViewModel().earned)
        }
    }

    fun socketAction() {
        lifecycleScope.launch(getHandler()) {
            onSendProgress()
        }
    }

    private val goCoderAudioDevice: WOWZAudioDevice by lazy { WOWZAudioDevice() }
    val goCoderBroadcaster: WOWZBroadcast by lazy { WOWZBroadcast() }
    /**
     * Device and OS details built once per activity and attached to the stream as metadata in
     * generateBroadcastConfig.
     */
    private val metadata: WOWZDataMap = WOWZDataMap().also {
        it.put("androidRelease", android.os.Build.VERSION.RELEASE)
        it.put("androidSDK", android.os.Build.VERSION.SDK_INT)
        it.put("deviceProductName", android.os.Build.PRODUCT)
        it.put("deviceManufacturer", android.os.Build.MANUFACTURER)
        it.put("deviceModel", android.os.Build.MODEL)
    }

    /**
     * Both lazies resolve at first use, normally in generateBroadcastConfig after BroadcastReady,
     * so bandwidth is sampled once and the chosen quality stays fixed for this activity.
     */
    private val goCoderBroadcastConfig: WOWZBroadcastConfig by lazy { WOWZBroadcastConfig(wowzaConfig) }

    private val wowzaConfig by lazy {
        getDynamicConfigs()
    }

    private fun getDynamicConfigs(): WOWZMediaConfig {
        val networkCapabilities = getNetworkCapabilities()
        // Upstream kbps is divided by 8 using integer division; with no capabilities the value is
        // 1, which gives 0 and selects the lowest tier. For example, 4000 kbps gives 500, which is
        // not below 500 but is below 1000, so 640x480 at video bitrate 700 is chosen.
        val bandwidth = (networkCapabilities?.linkUpstreamBandwidthKbps ?: 1) / BYTE_TO_MB

        // Pick frame size and bitrates from the available upstream bandwidth
        val config = if (bandwidth < 100) {
            WOWZMediaConfig.FRAME_SIZE_320x240.also {
                it.audioBitRate = 32000
                it.videoBitRate = 200
                it.videoFramerate = 24
            }
        } else if (bandwidth < 500) {
            WOWZMediaConfig.FRAME_SIZE_352x288.also {
                it.audioBitRate = 32000
                it.videoBitRate = 500
                it.videoFramerate = 24
            }
        } else if (bandwidth < 1_000) {
            WOWZMediaConfig.FRAME_SIZE_640x480.also {
                it.audioBitRate = 32000
                it.videoBitRate = 700
                it.videoFramerate = 24
            }
        } else {
            WOWZMediaConfig.FRAME_SIZE_960x540.also {
                it.audioBitRate = 32000
                it.videoBitRate = 1_000
                it.videoFramerate = 24
            }
        }

        return config
    }

    /**
     * Each launch gets a fresh handler that only prints the stack trace, so a failure inside a
     * launched block does not crash the activity.
     */
    private fun getHandler() = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(getViewModel().commandsLiveData, this::onNewCommand)
        getViewModel().init()
        getViewModel().fireServerEvent(Analytics.Event.CreateBroadcasts.GoLive(analyticsSource))
    }

    fun onNewCommand(event: SingleEvent<BroadcastViewModel.Command>) {
        // getContentIfNotHandled yields each event once, so a redelivered LiveData value is not
        // acted on twice.
        event.getContentIfNotHandled()?.let {
            if (it is BroadcastViewModel.Command.BroadcastReady) {
                lifecycleScope.launch(getHandler()) {
                    initClient(
                        it.host,
                        it.port,
                        it.applicationName,
                        it.key,
                        it.secret,
                        it.broadcastName
                    )
                }
            } else if (it is BroadcastViewModel.Command.OnProgressAckReceived) {
                if (finalAcknoledgePending) {
                    finalAcknoledgePending = false
                    // loadedDetails keeps a repeated final acknowledgement from opening the
                    // details screen a second time.
                    if (!loadedDetails) {
                        loadedDetails = true
                        Navigator.openBroadcastDetailsActivity(this, broadcastId, "player")
                    }
                    finish()
                }
                // Runs on every acknowledgement, including the final one, so the display shows the
                // latest viewer and earnings values.
                timerAction()
            } else if (it is BroadcastViewModel.Command.Start) {
                getViewModel().initStreamerState(broadcastId)
            } else
                handleCommand(it)
        }
    }

    /**
     * Order matters: the config must be filled before the broadcaster uses it, and the status
     * callback is registered before the preview starts.
     */
    private fun initClient(
        host: String,
        port: Int,
        applicationName: String,
        key: String,
        secret: String,
        broadcastName: String
    ) {
        generateBroadcastConfig(host, port, applicationName, key, secret, broadcastName)
        goCoderBroadcaster.setLogLevel(1)
        goCoderBroadcaster.setStatusCallback(this)
        startPreview()
    }

    private fun generateBroadcastConfig(
        host: String,
        port: Int,
        applicationName: String,
        key: String,
        secret: String,
        broadcastName: String
    ) {
        goCoderBroadcastConfig.apply {
            setHostAddress(host)
            setPortNumber(port)
            setApplicationName(applicationName)
            setUsername(key)
            setPassword(secret)
            setStreamName(broadcastName)
            setVideoBroadcaster(getCameraView())
            setAudioBroadcaster(goCoderAudioDevice)
            streamMetadata = metadata
            videoRotation = 2
        }
    }

    fun getViewModel(): BroadcastViewModel {
        return broadcastViewModel
    }

    /**
     * From API 23 the active network is used and null means no connection; below that, the first
     * entry of allNetworks is used, and first() throws when that list is empty.
     */
    private fun getNetworkCapabilities(): NetworkCapabilities? {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            if (network != null) cm.getNetworkCapabilities(network) else null
        } else {
            val allNetworks = cm.allNetworks
            cm.getNetworkCapabilities(allNetworks.filterNotNull().first())
        }
    }

    /**
     * Reads the broadcaster's own status, so it reflects the SDK state rather than the timer or
     * UI.
     */
    fun isRunning() = goCoderBroadcaster.status.isBroadcasting

    /**
     * Final so subclasses cannot skip the camera pause and resume handling.
     */
    final override fun onPause() {
        super.onPause()
        // In picture-in-picture the camera keeps running across pause and resume. Below N the
        // camera view is always paused and resumed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!this.isInPictureInPictureMode) {
                getCameraView().onPause()
            }
        } else {
            getCameraView().onPause()
        }
    }

    final override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!this.isInPictureInPictureMode) {
                getCameraView().onResume()
            }
        } else {
            getCameraView().onResume()
        }
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        e?.printStackTrace()
    }

    /**
     * If SDK init returns null the block returns before any preview is set up.
     */
    private fun startPreview() = lifecycleScope.launch(getHandler()) {
        // Initialize the GoCoder SDK
        WowzaGoCoder.init(applicationContext, "GOSK-0000-0000-0000-0000-0000") ?: return@launch

        // Set the camera view background color
        getCameraView()
            .setVideoBackgroundColor(
                WOWZColor.fromPacked(
                    ContextCompat.getColor(
                        this@BroadCastBaseActivity,
                        R.color.black
                    )
                )
            )

        // Set the camera focus mode
        getCameraView().camera.focusMode = 3

        // Start the preview display session
        getCameraView().setPreviewStatusListener(this@BroadCastBaseActivity)
        getCameraView().startPreview()

        // Register a frame listener
        getCameraView().registerFrameListener(object : WOWZRenderAPI.VideoFrameListener {
            override fun isWZVideoFrameListenerActive(): Boolean {
                println("isWZVideoFrameListenerActive")
                return true
            }

            override fun onWZVideoFrameListenerFrameAvailable(
                p0: WOWZGLES.EglEnv?,
                p1: WOWZSize?,
                p2: Int,
                p3: Long
            ) {
                println("isWZVideoFrameListenerActive")
            }

            override fun onWZVideoFrameListenerInit(p0: WOWZGLES.EglEnv?) {
                println("isWZVideoFrameListenerActive")
            }

            override fun onWZVideoFrameListenerRelease(p0: WOWZGLES.EglEnv?) {
                println("isWZVideoFrameListenerActive")
            }
        })
    }

    override fun onWZCameraPreviewError(camera: WOWZCamera?, error: WOWZError?) {
        Log.e("Broadcast", camera?.toString().thisOr(String.empty()))
    }

    override fun onWZCameraPreviewStarted(camera: WOWZCamera?, width: WOWZSize?, frame: Int) {
        onPreviewStarted()
    }

    /**
     * A stopped preview is handled as state 0, so it also ends the broadcast and stops the timer.
     */
    override fun onWZCameraPreviewStopped(p0: Int) {
        onPreviewStopped()
        handleClientStatus(0)
    }

    override fun onWZError(status: WOWZBroadcastStatus) {
        val state = status.state
        handleClientStatus(state)
    }

    /**
     * Maps SDK states onto the numeric handler: IDLE to 0, READY to 2 and BROADCASTING to 3. Other
     * states are ignored, and so is 2, which the numeric handler has no branch for.
     */
    private fun handleClientStatus(state: WOWZBroadcastStatus.BroadcastState) = lifecycleScope.launch(getHandler()) {
        when (state) {
            WOWZBroadcastStatus.BroadcastState.IDLE -> {
                handleClientStatus(0)
            }
            WOWZBroadcastStatus.BroadcastState.READY -> handleClientStatus(2)
            WOWZBroadcastStatus.BroadcastState.BROADCASTING -> handleClientStatus(3)
        }
    }

    override fun onWZError(status: WOWZStatus) {
        handleClientStatus(status.state)
    }

    override fun onWZStatus(status: WOWZBroadcastStatus) {
        val state = status.state
        handleClientStatus(state)
    }

    override fun onWZStatus(status: WOWZStatus) {
        handleClientStatus(status.state)
    }

    /**
     * Only 3 and 0 have effects; any other value does nothing.
     */
    private fun handleClientStatus(state: Int) = lifecycleScope.launch(getHandler()) {
        when (state) {
            3 -> {
                timer.startTimer()
                running()
            }
            0 -> {
                goCoderBroadcaster.endBroadcast()
                timer.stopTimer()
                stopped()
            }
        }
    }

    fun startStream() {
        lifecycleScope.launch(getHandler()) {
            // validateForBroadcast returning null means no error was found; otherwise nothing
            // starts, but the StartLive event is still sent.
            if (goCoderBroadcastConfig.validateForBroadcast() == null)
                goCoderBroadcaster.startBroadcast(goCoderBroadcastConfig, this@BroadCastBaseActivity)
        }
        getViewModel().fireServerEvent(Analytics.Event.CreateBroadcasts.StartLive(analyticsSource))
    }

    /**
     * The preview is stopped and cleared only when the config validates. The StopLive event is
     * sent either way, outside the coroutine.
     */
    fun endStream() {
        lifecycleScope.launch(getHandler()) {
            if (goCoderBroadcastConfig.validateForBroadcast() == null) {
                getCameraView().stopPreview()
                getCameraView().stopPreview()
                getCameraView().clearView()
            }
        }
        getViewModel().fireServerEvent(Analytics.Event.CreateBroadcasts.StopLive())
    }
}

/**
 * Divisor applied to the upstream kbps in getDynamicConfigs; for example, 800 kbps becomes 100,
 * which falls in the 352x288 tier.
 */
const val BYTE_TO_MB = 8
