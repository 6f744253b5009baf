/*
 * Drives a video player screen from a socket session. On creation the view model opens the
 * connection. Each socket state change updates the connection flag in an immutable PlayerState
 * held in LiveData and is turned into one-shot Command values that the screen observes. Stream
 * start, progress, impressions and end of playback are sent as acknowledged socket events built
 * from a snapshot of that state; the replies update cost or the live flag, or raise Command.Error.
 * Call initPlayerState before downstreamInit or any progress call, because those read broadcastId
 * and parse startPoint. PlayerTimer is a separate helper that fires two independent periodic
 * callbacks.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch

import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.presentation.extensions.toSeconds
import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.live.domain.usecase.SocketUseCase
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.network.socket.Events
import obsaro.pc.bralelia.network.socket.SocketClient
import obsaro.pc.bralelia.network.socket.SocketResult
import obsaro.pc.bralelia.network.socket.model.body.DownInitResponse
import obsaro.pc.bralelia.network.socket.model.body.PopupData
import obsaro.pc.bralelia.network.socket.model.body.StreamProgressResponse

/**
 * Every change to playerState replaces the whole value with a copy, so readers never see a
 * half-updated state.
 */
class PlayerViewModel constructor(private val socketUseCase: SocketUseCase) : BaseViewModel() {
    private val playerState = MutableLiveData<PlayerState>()
    /**
     * Each command is wrapped in a fresh SingleEvent, so two equal commands sent in a row are
     * still two distinct values.
     */
    private val commands = SingleLiveEvent<SingleEvent<Command>>()
    /**
     * Set only after a reconnect has failed; the next Connected result then reports Resume instead
     * of Start and clears the flag.
     */
    private var dead = false

    private val currentPlayerPosition: Long get() = currentState.playerPosition
    /**
     * The non-null assertion holds because initState sets a value in init before any other member
     * can read it; the copy is only a snapshot, so changes must be written back through
     * playerState.value.
     */
    private val currentState get() = playerState.value!!.copy()


    /**
     * Commands the screen reacts to; Stop carries the close cause the socket layer reported.
     */
    sealed class Command {
        object Connecting : Command()
        data class LinkReady(val link: String,
                             val title: String,
                             val cost: String,
                             val live: Boolean,
                             val purchased: Boolean,
                             val adsEnabled: Boolean,
                             val adUnit: String,
                             val loadVideoOnAdFailed : Boolean,
                             val braleliaAdId: String,
                             val braleliaAdUrl : String) : Command()

        data class Popup(val popupData: PopupData) : Command()
        data class OnProgressAckReceived(val remaining: Long, val cost: Double) : Command()
        data class Stop(val socketCloseCause : SocketClient.SocketCloseCause) : Command()
        object Resume : Command()
        object Start : Command()
        object Pause : Command()
        object Proceed : Command()
        object Error : Command()
    }

    /**
     * The state must be set before connecting, because a socket callback reads currentState as
     * soon as it arrives.
     */
    init {
        initState()
        socketUseCase.connect(viewModelScope, ::onSocketStateChanged)
    }

    /**
     * startPoint starts as "0" so that startPoint.toInt() in the event builders gives 0 when
     * initPlayerState has not run.
     */
    private fun initState() {
        val playerState = PlayerState(
            broadcastId = "", cost = "", connected = false,
            isFinishing = false, isLive = false, isSeekable = false,
            playerPosition = 0, startPoint = "0"
        )
        this.playerState.value = playerState
    }

    /**
     * The whole dispatch runs in viewModelScope, whose main dispatcher makes the LiveData setValue
     * calls below legal.
     */
    private fun onSocketStateChanged(socketResult: SocketResult) {
        viewModelScope.launch {
            when (socketResult) {
                is SocketResult.Disconnected -> {
                    Log.d("toktok", "Socket Disconnected")
                    this@PlayerViewModel.playerState.value = currentState.copy(connected = false)
                    setValue(commands, Command.Stop(socketResult.socketCloseCause))
                }
                is SocketResult.Connected -> {
                    // A first connection starts playback; a connection made after ReconnectFailed
                    // set dead counts as a resume.
                    if(!dead) {
                        this@PlayerViewModel.playerState.value = currentState.copy(connected = true)
                        Log.d("toktok:", "SocketResult.Connected")
                        setValue(commands, Command.Start)
                    }else{
                        dead = false
                        Log.d("toktok", "Socket Resumed")
                        this@PlayerViewModel.playerState.value = currentState.copy(connected = true)
                        setValue(commands, Command.Resume)
                    }
                }
                is SocketResult.Resumed -> {
                    Log.d("toktok", "Socket Resumed")
                    this@PlayerViewModel.playerState.value = currentState.copy(connected = true)
                    setValue(commands, Command.Resume)
                }
                is SocketResult.Failed -> {
                    Log.d("toktok", "Socket Failed")
                    this@PlayerViewModel.playerState.value = currentState.copy(connected = false)
                    setValue(commands, Command.Stop(socketResult.socketCloseCause))
                }
                is SocketResult.Retrying -> {
                    Log.d("toktok", "Socket Retrying")
                    this@PlayerViewModel.playerState.value = currentState.copy(connected = false)
                }
                is SocketResult.ReconnectFailed -> {
                    Log.d("toktok", "Socket ReconnectFailed")
                    setValue(commands, Command.Pause)
                    this@PlayerViewModel.playerState.value = currentState.copy(connected = false)
                    setValue(commands, Command.Stop(socketResult.socketCloseCause))
                    dead = true
                }
                is SocketResult.Received -> {
                    Log.d("toktok", "Socket Received")
                    // Only PopupData bodies become commands; other received bodies are logged and
                    // dropped.
                    val body = socketResult.event.data.d.body
                    if(body is PopupData)
                        setValue(commands, Command.Popup(body))
                }
                is SocketResult.Connecting -> {
                    Log.d("toktok", "Socket Connecting...")
                    this@PlayerViewModel.playerState.value = currentState.copy(connected = false)
                    setValue(commands, Command.Connecting)
                }
                is SocketResult.Exception -> {
                    Log.d("toktok", "Socket Exception: ${socketResult.exception}")
                    socketResult.exception.printStackTrace()
                }
                else -> Unit
            }
        }
    }

    private fun setValue(
        liveEvent: SingleLiveEvent<SingleEvent<Command>>,
        command: Command
    ) {
        liveEvent.value = SingleEvent(command)
    }

    /**
     * Sends the stream-start event and, on acknowledgement, emits LinkReady with the server's link
     * data and stores the live flag and cost. startPoint.toInt() throws NumberFormatException if
     * initPlayerState stored a non-numeric start point.
     */
    fun downstreamInit() {
        with(currentState) {
            val event =
                Events.streamInit(
                    type = "downstream-init",
                    broadcastId = broadcastId,
                    startPoint = startPoint.toInt()
                )
            val onSuccess: (DownInitResponse) -> Unit = { response ->
                with(response) {
                    // The command carries the response's url as link, in the positional order of
                    // LinkReady's fields.
                    setValue(commands, Command.LinkReady(url,title,cost,live,purchased,adsEnabled,adUnit,loadVideoOnAdFailed,braleliaAdId,braleliaAdUrl))
                    // This reads currentState again instead of the receiver of the outer with, so
                    // changes made after the event was built are kept.
                    playerState.value =
                        currentState.copy(isLive = live, cost = cost)
                }

            }
            val onError: suspend (Result.Error) -> Unit = {
                setValue(commands, Command.Error)
            }
            socketUseCase(
                SocketUseCase.Params(SocketUseCase.SocketWorker.SendEventWithAck(event)),
                onSuccess = { result: SocketResult ->
                    // The acknowledgement carries the response body; socket errors go to onError
                    if (result is SocketResult.Acknowledge) {
                        // The cast assumes the acknowledgement for this event always carries a
                        // DownInitResponse; any other body throws ClassCastException here.
                        onSuccess(result.event.data.d.body as DownInitResponse)
                    } else if (result is SocketResult.Exception) {
                        // Wraps the socket exception so socket-level and use-case failures both
                        // end in Command.Error.
                        onError(Result.Exception(result.exception))
                    }
                },
                onFailure = onError,
                scope = viewModelScope
            )
        }
    }

    fun getCommandsLiveData(): SingleLiveEvent<SingleEvent<Command>> = commands

    fun getCost(): String = currentState.cost

    /**
     * Two writes in sequence: the second copy reads the value the first one stored, so both fields
     * end up updated.
     */
    fun initPlayerState(streamId: String, startPoint: String) {
        this.playerState.value = currentState.copy(broadcastId = streamId)
        this.playerState.value = currentState.copy(startPoint = startPoint)
    }

    fun isLive(): Boolean = currentState.isLive

    /**
     * Validity here means only that the last socket result marked the connection as up.
     */
    fun isValid(): Boolean = currentState.connected

    /**
     * The screen moves on after an ad impression whether or not the send succeeds, because both
     * callbacks emit Proceed.
     */
    fun logBraleliaAdImpression(adId: String) {
        Log.d("FibAds", "Sending Impression...")
        socketUseCase.send(
            event = Events.braleliaImpression(
                type = "fiblerad-impression",
                action = 6,
                broadcastId = currentState.broadcastId,
                adId = adId
            ),
            scope = viewModelScope,
            onSuccess = { _: SocketResult ->
                setValue(commands, Command.Proceed)
                Log.d("FibAds", "Impression Sent...")
            },
            onFailure = { _: Result.Error ->
                setValue(commands, Command.Proceed)
                Log.d("FibAds", "Impression Failure...")
            }
        )
    }

    /**
     * Same acknowledged progress event as sendProgress, with a fixed action of 6 and the
     * impression type; a successful reply is only logged.
     */
    fun logImpression() {
        with(currentState) {
            val event =
                Events.streamProgress(
                    type = "downstream-impression",
                    action = 6,
                    duration = currentPlayerPosition.toSeconds(),
                    broadcastId = broadcastId,
                    startPoint = startPoint.toInt()
                )

            // The response body is ignored; only failures reach the screen, as Command.Error.
            val onSuccess: (StreamProgressResponse) -> Unit = {
                Log.d("MobTags", "Impression Sent...")
            }
            val onError: suspend (Result.Error) -> Unit = {
                setValue(commands, Command.Error)
            }
            socketUseCase(
                SocketUseCase.Params(SocketUseCase.SocketWorker.SendEventWithAck(event)),
                onSuccess = { result: SocketResult ->
                    // The acknowledgement carries the response body; socket errors go to onError
                    if (result is SocketResult.Acknowledge) {
                        onSuccess(result.event.data.d.body as StreamProgressResponse)
                    } else if (result is SocketResult.Exception) {
                        onError(Result.Exception(result.exception))
                    }
                },
                onFailure = onError,
                scope = viewModelScope
            )
        }
    }

    /**
     * Reconnects with the same state callback used in init; the current state is left as it is.
     */
    fun manuallyRetry() {
        socketUseCase.connect(viewModelScope, ::onSocketStateChanged)
    }

    /**
     * The disconnect is passed viewModelScope, which is already being cancelled at this point.
     */
    public override fun onCleared() {
        super.onCleared()
        socketUseCase.disconnect(viewModelScope)
    }

    /**
     * The caller chooses the action code; the duration comes from the last position stored by
     * updatePlayerProgress, converted with toSeconds.
     */
    fun sendProgress(action: Int) {
        Log.d("toktok", "Sending Progress...")
        with(currentState) {
            val event =
                Events.streamProgress(
                    type = "downstream-progress",
                    action = action,
                    duration = currentPlayerPosition.toSeconds(),
                    broadcastId = broadcastId,
                    startPoint = startPoint.toInt()
                )

            // The server's cost replaces the stored one, and getCost returns it afterwards.
            val onSuccess: (StreamProgressResponse) -> Unit = { response ->
                playerState.value = currentState.copy(cost = response.cost)
            }
            val onError: suspend (Result.Error) -> Unit = {
                setValue(commands, Command.Error)
            }
            socketUseCase(
                SocketUseCase.Params(SocketUseCase.SocketWorker.SendEventWithAck(event)),
                onSuccess = { result: SocketResult ->
                    // The acknowledgement carries the response body; socket errors go to onError
                    if (result is SocketResult.Acknowledge) {
                        onSuccess(result.event.data.d.body as StreamProgressResponse)
                    } else if (result is SocketResult.Exception) {
                        onError(Result.Exception(result.exception))
                    }
                },
                onFailure = onError,
                scope = viewModelScope
            )
        }
    }

    /**
     * Called on each player tick so that progress events report an up-to-date position.
     */
    fun updatePlayerProgress(currentPosition: Long) {
        playerState.value = currentState.copy(playerPosition = currentPosition)
    }

    /**
     * Reports the final position with action 2. Only after the server acknowledges does it reset
     * the position to 0 and close the socket, so a failed send leaves the connection open.
     */
    fun videoEnded() {
        with(currentState) {
            val event =
                Events.streamProgress(
                    type = "downstream-progress",
                    action = 2,
                    duration = currentPlayerPosition.toSeconds(),
                    broadcastId = broadcastId,
                    startPoint = startPoint.toInt()
                )

            val onSuccess: (StreamProgressResponse) -> Unit = {
                playerState.value = currentState.copy(playerPosition = 0)
                socketUseCase.disconnect(viewModelScope)
            }
            val onError: suspend (Result.Error) -> Unit = {
                setValue(commands, Command.Error)
            }
            socketUseCase(
                SocketUseCase.Params(SocketUseCase.SocketWorker.SendEventWithAck(event)),
                onSuccess = { result: SocketResult ->
                    // The acknowledgement carries the response body; socket errors go to onError
                    if (result is SocketResult.Acknowledge) {
                        onSuccess(result.event.data.d.body as StreamProgressResponse)
                    } else if (result is SocketResult.Exception) {
                        onError(Result.Exception(result.exception))
                    }
                },
                onFailure = onError,
                scope = viewModelScope
            )
        }
    }

    /**
     * delay and socketDelay are in milliseconds and serve as both the first wait and the period,
     * so with the defaults action first runs after 1 s and socketAction after 5 s. Both callbacks
     * run on the timers' own background threads, not on the main thread.
     */
    class PlayerTimer(
        private var delay: Long = 1000L,
        private var socketDelay: Long = 5000L,
        private val action: () -> Unit,
        private val socketAction: () -> Unit
    ) {
        private var timer: Timer? = null
        private var socketTimer: Timer? = null

        /**
         * Pausing discards both timers; a later startTimer builds new ones and restarts both waits
         * from the beginning.
         */
        fun pauseTimer() {
            stopTimer()
        }

        fun startTimer() {
            timer = Timer().also {
                // Fixed-rate scheduling keeps the calls on their original schedule, so if a run is
                // late, later runs come closer together to catch up.
                it.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        action()
                    }
                }, delay, delay)
            }
            socketTimer = Timer().also {
                it.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        socketAction()
                    }
                }, socketDelay, socketDelay)
            }

        }

        /**
         * A cancelled Timer cannot be rescheduled, so the references are cleared and startTimer
         * must create new ones; calling this when no timers exist does nothing.
         */
        fun stopTimer() {
            timer?.cancel()
            socketTimer?.cancel()
            timer?.purge()
            socketTimer?.purge()
            timer = null
            socketTimer = null
        }
    }

    /**
     * startPoint is kept as a String and parsed to Int whenever an event is built; cost is also
     * the server's String value.
     */
    data class PlayerState(
        val broadcastId: String,
        val connected: Boolean,
        val isSeekable: Boolean,
        val isLive: Boolean,
        val cost: String,
        val playerPosition: Long,
        val isFinishing: Boolean,
        val startPoint: String
    )
}
