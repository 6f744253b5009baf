/*
 * Drives a live broadcast over a socket connection. Socket lifecycle results arrive through
 * onSocketStateChanged and become both a connected flag in broadcastState and one-shot Commands.
 * Request and acknowledge exchanges go through SocketUseCase with one shared callback pattern:
 * upstream-init returns the stream endpoint and credentials, and upstream-progress returns the
 * viewer and earnings figures. Call init first to connect, then initStreamerState so the broadcast
 * id is stored before sendProgress reads it. StreamerTimer is a separate helper that runs two
 * fixed-rate periodic callbacks.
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
import obsaro.pc.bralelia.network.socket.SocketResult
import obsaro.pc.bralelia.network.socket.model.body.StreamProgressResponse
import obsaro.pc.bralelia.network.socket.model.body.UpInitResponse

class BroadcastViewModel(
    private val socketUseCase: SocketUseCase
) : BaseViewModel() {

    /**
     * Holds all mutable state; the init block seeds it during construction, so the non-null
     * assertion in currentState holds from then on.
     */
    private val broadcastState: MutableLiveData<BroadcastState> = MutableLiveData()
    /**
     * One-shot commands for the observer, each wrapped in a new SingleEvent by the private
     * setValue extension below.
     */
    private val commands = SingleLiveEvent<SingleEvent<Command>>()

    /**
     * Returns a copy of the current value; each update copies this, changes fields and assigns the
     * result back, so nothing is changed in place.
     */
    private val currentState
        get() = broadcastState.value!!.copy()
    val commandsLiveData
        get() = commands
    /**
     * Both values stay empty strings until the first upstream-progress acknowledgement fills them.
     */
    val viewers
        get() = currentState.viewers
    val earned
        get() = currentState.earned

    /**
     * Registers onSocketStateChanged as the state callback, so connection events start driving
     * broadcastState and commands.
     */
    fun init() {
        socketUseCase.connect(viewModelScope, ::onSocketStateChanged)
    }

    /**
     * True after Connected or Resumed, false after Disconnected, Failed, ReconnectFailed or
     * Retrying, and false before any event arrives.
     */
    fun isValid() = currentState.connected

    /**
     * The id must be stored before upstreamInit runs, since upstreamInit and later sendProgress
     * read it from currentState.
     */
    fun initStreamerState(broadcastId: String) {
        broadcastState.value = currentState.copy(broadcastId = broadcastId)
        upstreamInit()
    }

    fun sendProgress(action: Int, currentPositionMillis: Long) {
        // The position is converted with toSeconds and sent with the broadcast id stored by
        // initStreamerState.
        val progressEvent = Events.streamProgress(
            "upstream-progress",
            action,
            currentPositionMillis.toSeconds(),
            currentState.broadcastId,
            0
        )

        // Copies the acknowledgement's viewers and cost into state, then emits
        // OnProgressAckReceived so the observer can read the new figures.
        val onResultReceived = { result: StreamProgressResponse ->
            broadcastState.value = currentState.copy(
                viewers  = result.viewers,
                earned = result.cost
            )
            commands.setValue(
                Command.OnProgressAckReceived
            )
        }

        // Every failure, whatever its details, collapses to the single Command.Error.
        val onErrorReceived: suspend (Result.Error) -> Unit = { _: Result.Error ->
            commands.setValue(
                Command.Error
            )
        }

        // Acknowledgements carry the response body; socket exceptions are reported as errors
        val handleEvent: suspend (SocketResult) -> Unit = { socketResult: SocketResult ->
            when (socketResult) {
                is SocketResult.Acknowledge -> onResultReceived(socketResult.event.data.d.body as StreamProgressResponse)
                is SocketResult.Exception -> onErrorReceived(Result.Exception(socketResult.exception))
                else -> Unit
            }
        }

        // handleEvent expects the acknowledged body to be a StreamProgressResponse; the cast
        // throws ClassCastException if it carries another type.
        val params = SocketUseCase.Params(SocketUseCase.SocketWorker.SendEventWithAck(progressEvent))

        socketUseCase.invoke(params, onSuccess = handleEvent, onFailure = onErrorReceived, scope = viewModelScope)
    }

    /**
     * Reconnects without passing onSocketStateChanged, unlike init.
     */
    fun manuallyRetry() {
        socketUseCase.connect(viewModelScope)
    }

    /**
     * Disconnects the socket when the ViewModel is destroyed.
     */
    public override fun onCleared() {
        super.onCleared()
        socketUseCase.disconnect(viewModelScope)
    }

    private fun onSocketStateChanged(event: SocketResult) {
        // Launching in viewModelScope runs the updates on the main dispatcher, where LiveData
        // values can be set directly.
        viewModelScope.launch {
            when(event) {
                is SocketResult.Disconnected -> {
                    broadcastState.value = currentState.copy(connected = false)
                    commands.setValue(Command.Stop)
                }
                is SocketResult.Connected -> {
                    // Both branches mark the state connected and emit Start; the only difference
                    // is that a connection after a failed reconnect also clears dead.
                    if (!dead) {
                        broadcastState.value = currentState.copy(connected = true)
                        commands.setValue(Command.Start)
                    } else {
                        dead = false
                        broadcastState.value = currentState.copy(connected = true)
                        commands.setValue(Command.Start)
                    }
                }
                is SocketResult.Resumed -> {
                    broadcastState.value = currentState.copy(connected = true)
                    commands.setValue(Command.Resume)
                }
                is SocketResult.Failed -> {
                    broadcastState.value = currentState.copy(connected = false)
                    commands.setValue(Command.Stop)
                }
                is SocketResult.ReconnectFailed -> {
                    Log.d("toktok", "Socket ReconnectFailed")
                    commands.setValue(Command.Stop)
                    broadcastState.value = currentState.copy(connected = false)
                    dead = true
                }
                is SocketResult.Retrying -> {
                    broadcastState.value = currentState.copy(connected = false)
                    commands.setValue(Command.Pause)
                }
                is SocketResult.Exception -> {
                    event.exception.printStackTrace()
                }
                else -> Unit
            }
        }
    }

    /**
     * Overloads setValue to take a bare Command and wrap it in a new SingleEvent.
     */
    private fun SingleLiveEvent<SingleEvent<Command>>.setValue(command: Command) {
        value = SingleEvent(command)
    }

    /**
     * Seeds a state with no id, not connected and empty figures, so currentState can be read right
     * away.
     */
    init {
        broadcastState.value = BroadcastState(
            broadcastId = "",
            connected = false,
            viewers = "",
            earned = ""
        )
    }

    private fun upstreamInit() {
        // Requests stream endpoint details for the stored broadcast id.
        val event = Events.streamInit("upstream-init", currentState.broadcastId, 0)

        // Passes all six UpInitResponse fields into BroadcastReady unchanged; this is the only
        // place that command is built.
        val onResultReceived = { result: UpInitResponse ->
            commands.setValue(
                Command.BroadcastReady(
                    host = result.host,
                    port = result.port,
                    applicationName = result.applicationName,
                    broadcastName = result.broadcastName,
                    secret = result.secret,
                    key = result.key
                )
            )
        }

        val onErrorReceived: suspend (Result.Error) -> Unit = { _: Result.Error ->
            commands.setValue(
                Command.Error
            )
        }

        // Acknowledgements carry the response body; socket exceptions are reported as errors
        val handleEvent: suspend (SocketResult) -> Unit = { socketResult: SocketResult ->
            when (socketResult) {
                is SocketResult.Acknowledge -> onResultReceived(socketResult.event.data.d.body as UpInitResponse)
                is SocketResult.Exception -> onErrorReceived(Result.Exception(socketResult.exception))
                else -> Unit
            }
        }

        val params = SocketUseCase.Params(SocketUseCase.SocketWorker.SendEventWithAck(event))

        socketUseCase.invoke(params, onSuccess = handleEvent, onFailure = onErrorReceived, scope = viewModelScope)
    }

    // Set after a failed reconnect, cleared on the next successful connection
    private var dead: Boolean = false

    /**
     * Emitted through commandsLiveData; only BroadcastReady carries data.
     */
    sealed class Command {
        data class BroadcastReady(
            val host: String,
            val port: Int,
            val applicationName: String,
            val broadcastName: String,
            val secret: String,
            val key: String
        ) : Command()

        object OnProgressAckReceived : Command()
        object Start : Command()
        object Pause : Command()
        object Resume : Command()
        object Stop : Command()
        object Error : Command()
    }

    /**
     * Immutable snapshot; every update goes through copy and replaces the whole value.
     */
    data class BroadcastState(
        val broadcastId: String,
        val connected: Boolean,
        val viewers: String,
        val earned: String
    )

    /**
     * Defaults give a 1000 ms period for action and a 5000 ms period for socketAction.
     */
    class StreamerTimer(
        private var delay: Long = 1 * 1000,
        private var socketDelay: Long = 5 * 1000,
        private val action: () -> Unit,
        private val socketAction: () -> Unit
    ) {

        private val initialDelay = delay
        private var timer: Timer? = null
        private var socketTimer: Timer? = null

        /**
         * Creates new Timer objects on each call, since a cancelled java.util.Timer cannot
         * schedule tasks again. Each task first runs after one full period, then once per period,
         * on its Timer's own background thread rather than the main thread.
         */
        fun startTimer() {

            timer = Timer().apply {
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            action()
                        }
                    },
                    delay,
                    delay
                )
            }

            socketTimer = Timer().apply {
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            socketAction()
                        }
                    },
                    socketDelay,
                    socketDelay
                )
            }
        }

        /**
         * Cancels both timers, purges their cancelled tasks and drops the references, so a later
         * startTimer starts fresh; the null-safe calls make a second stopTimer do nothing.
         */
        fun stopTimer() {
            // Restores delay to its constructor value.
            delay = initialDelay
            timer?.cancel()
            socketTimer?.cancel()
            timer?.purge()
            socketTimer?.purge()
            timer = null
            socketTimer = null
        }
    }
}
