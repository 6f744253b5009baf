package obsaro.pc.bralelia.network.socket

import com.google.gson.Gson
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.koin.core.context.KoinContextHandler
import obsaro.pc.bralelia.network.socket.model.UpgradeResponse
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

@Suppress("MemberVisibilityCanBePrivate")
class SocketClient(
    private val socketStateObserver: suspend (SocketEvent) -> Unit,
    private val maxConnectionRetry: Int = 5
) : WebSocketListener() {
    /**
     * The SocketEvent sealed class is responsible to describe the various life cycle events
     * associated with the WebSocket client from the opening event to closing event.
     * Each event could contain additional data and parameters that is needed for other clients of the class
     */
    sealed class SocketEvent {
        object Opened : SocketEvent()
        data class Closed(val closeCause: SocketCloseCause) : SocketEvent()
        object Closing : SocketEvent()
        data class Message(val text: String) : SocketEvent() {
            override fun toString(): String {
                return "Message(text=$text)"
            }
        }

        object Connecting : SocketEvent()
        object Retrying : SocketEvent()
        object Resumed : SocketEvent()
        data class ReconnectFailed(val closeCause: SocketCloseCause) : SocketEvent()
        data class Failed(val closeCause: SocketCloseCause) : SocketEvent()
    }

    /**
     * The SocketCloseCause sealed class formally describes the various causes at which
     * the client web-socket could be closed.
     */
    sealed class SocketCloseCause(message: String) {
        object InternetCloseCause : SocketCloseCause("Internet connection problem")
        object ServerDownCloseCause : SocketCloseCause("Server down problem")
        object RemoteCloseCause : SocketCloseCause("Closing connection by the server")
        object ClientCloseCause : SocketCloseCause("Manually closing connection by the client")
    }

    /**
     * The SocketClient.Codes sealed class exposes close codes
     * defined by the web-socket protocol.
     */
    sealed class Codes(val code: Int) {
        object NORMAL : Codes(1000)
        object GOING_AWAY : Codes(1001)
        object PROTOCOL_ERROR : Codes(1002)
        object CANNOT_ACCEPT : Codes(1003)
        object NOT_CONSISTENT : Codes(1007)
        object VIOLATED_POLICY : Codes(1008)
        object TOO_BIG : Codes(1009)
        object NO_EXTENSION : Codes(1010)
        object UNEXPECTED_CONDITION : Codes(1011)
        object SERVICE_RESTART : Codes(1012)
        object TRY_AGAIN_LATER : Codes(1013)
    }

    private val engine: OkHttpClient
    private val engineRequest: Request
    private var executor: ScheduledExecutorService
    private var currentState: SocketState
    private val gson: Gson
    /**
     * connect() must run before send(), the pings, or closing an active session.
     */
    private lateinit var session: WebSocket
    private var maxConnectionRetryCount: Int = 0
    private var manuallyDisconnected: Boolean = false

    init {
        engine = OkHttpClient.Builder()
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
        // Credentials are read once here, and the built request is reused for every connect and
        // reconnect.
        val authToken = SharedPrefsHelper.getInstance().authToken
        val userId = SharedPrefsHelper.getInstance().currentUser.id
        engineRequest = Request.Builder()
            .url(KoinContextHandler.get().getProperty("api.socket.url", "https://api.service.example/realtime/broadcasts/") + "?EIO=3&transport=websocket")
            .header("authorization", authToken.replace("Bearer ", ""))
            .header("uid", userId)
            .header("device", "Android")
            .build()
        executor = Executors.newScheduledThreadPool(1)
        // These defaults (a 10000 ms ping and a 3000 ms timeout) apply until a handshake message
        // overrides them.
        currentState = SocketState(false, false, 10000, 3000)
        gson = Gson()
    }

    /**
     * Logging hook; currently does nothing.
     */
    private fun log(message: String) {
    }

    /**
     * Send events to the observer, blocking until it has handled them
     */
    private fun handleSocketEvents(event: SocketEvent) {
        try {
            // This blocks the OkHttp listener thread until the observer finishes. Observer
            // exceptions are printed and swallowed so the callback still completes.
            runBlocking {
                socketStateObserver.invoke(event)
            }
        } catch (ignored: Exception
        ) {
            ignored.printStackTrace()
        }
    }

    private fun hasConnectionUpgrade(text: String): Boolean {
        // firstOrNull() lets an empty message fall through as an ordinary Message instead of
        // throwing.
        return when (text.firstOrNull()) {
            '0' -> {
                val upgradeResponse = text.toUpgradeResponse()
                // If the handshake body does not parse, the previous intervals stay, but the text
                // is still treated as a handshake and never forwarded.
                if (upgradeResponse != null) {
                    // The new interval is used from the next schedulePing() call. The ping already
                    // scheduled in onOpen keeps its old period.
                    currentState = currentState.copy(
                        pingInterval = upgradeResponse.pingInterval,
                        retryTimeOut = upgradeResponse.pingTimeout
                    )
                }
                true
            }
            else -> false
        }
    }

    @Synchronized
    private fun retryOnFailed(): SocketEvent {
        // The postfix increment compares the old count, so with maxConnectionRetry 5 the counts 0
        // to 4 each schedule a retry and the sixth consecutive failure reports ReconnectFailed.
        // After a manual disconnect no retry is scheduled.
        return if (maxConnectionRetryCount++ < maxConnectionRetry && !manuallyDisconnected) {
            // shutdown() stops any periodic ping from repeating, and a shut-down executor rejects
            // new tasks, so a fresh pool is created for the delayed reconnect.
            executor.shutdown()
            executor = Executors.newScheduledThreadPool(1)
            executor.schedule(ConnectionRunnable(), 3000, TimeUnit.MILLISECONDS)
            SocketEvent.Retrying
        } else {
            terminate()
            SocketEvent.ReconnectFailed(
                SocketCloseCause.ServerDownCloseCause
            )
        }
    }

    /**
     * Every call restarts the timer, so a ping goes out pingInterval ms after the latest send. For
     * example, with 10000 ms and a send at 4 s, the next ping is at 14 s.
     */
    @Synchronized
    private fun schedulePing() {
        executor.shutdown()
        executor = Executors.newScheduledThreadPool(1)
        executor.scheduleAtFixedRate(
            PingRunnable(),
            currentState.pingInterval,
            currentState.pingInterval,
            TimeUnit.MILLISECONDS
        )
    }

    @Synchronized
    private fun terminate() {
        executor.shutdownNow()
        currentState = currentState.copy(connected = false, closedWithError = false)
        maxConnectionRetryCount = 0
    }

    private fun terminateGracefully() {
        session.close(Codes.NORMAL.code, "Bye!")
        executor.shutdown()
        currentState = currentState.copy(connected = false, closedWithError = false)
        maxConnectionRetryCount = 0
    }

    /**
     * The connect() function is responsible to establishing the network connection to the
     * remote WebSocketServer, but if the connection is already established, then the Opened
     * event is sent to the observer so clients of this function could be aware of this step
     */
    suspend fun connect() {
        manuallyDisconnected = false
        socketStateObserver(SocketEvent.Connecting)
        // Connecting is always reported first. If already connected, no new socket is opened and
        // Opened is reported again.
        if (!currentState.connected) {
            session = engine.newWebSocket(engineRequest, this@SocketClient)
        } else socketStateObserver(SocketEvent.Opened)
    }

    /**
     * The disconnect() method closes the current session with the normal close code if a connection
     * is active; otherwise it resets the state and reports a client-side close to the observer.
     */
    suspend fun disconnect() {
        // This is set before closing so that a failure during shutdown does not schedule a retry.
        manuallyDisconnected = true
        if (currentState.connected) {
            // When connected, the state reset and the Closed event come later from the onClosing
            // and onClosed callbacks.
            session.close(Codes.NORMAL.code, "Bye!")
        } else {
            terminate()
            socketStateObserver(SocketEvent.Closed(SocketCloseCause.ClientCloseCause))
        }
    }

    /**
     * Reports whether the connection is currently open
     */
    fun isConnected(): Boolean {
        return currentState.connected
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        log("onClosed")
        terminate()
        // Code 1000 is reported as a client close, and any other code as a remote close.
        val cause = if (code == Codes.NORMAL.code) SocketCloseCause.ClientCloseCause else SocketCloseCause.RemoteCloseCause
        handleSocketEvents(SocketEvent.Closed(cause))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        log("onClosing")
        // Answers the peer's close with the normal code and stops pinging before reporting
        // Closing.
        terminateGracefully()
        handleSocketEvents(SocketEvent.Closing)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        log("onFailure"); t.printStackTrace()
        // closedWithError makes the next successful open report Resumed instead of Opened.
        currentState = currentState.copy(connected = false, closedWithError = true)
        handleSocketEvents(retryOnFailed())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        log("onMessage $text")
        if (!hasConnectionUpgrade(text)) handleSocketEvents(SocketEvent.Message(text))
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        log("onOpen")
        // Read before the flag is cleared on the next line.
        val hasError = currentState.closedWithError
        currentState = currentState.copy(connected = true, closedWithError = false)
        // Resetting here gives a later drop the full retry budget.
        maxConnectionRetryCount = 0
        schedulePing()
        if (hasError) handleSocketEvents(SocketEvent.Resumed) else handleSocketEvents(SocketEvent.Opened)
    }

    /**
     * Sends a text message, prefixed with the message packet type "4".
     */
    fun send(text: String): Boolean {
        schedulePing()
        return session.send("4$text")
    }

    fun send(bytes: ByteString): Boolean {
        schedulePing()
        return session.send(bytes)
    }

    inner class ConnectionRunnable : Runnable {
        override fun run() {
            session = engine.newWebSocket(engineRequest, this@SocketClient)
        }
    }

    inner class PingRunnable : Runnable {
        override fun run() {
            session.send("2")
        }
    }

    /**
     * The SocketState data-model class holds whether the socket is connected, whether it was
     * closed with an error, the ping interval and the retry timeout in milliseconds.
     */
    data class SocketState(
        val connected: Boolean,
        val closedWithError: Boolean,
        val pingInterval: Long,
        val retryTimeOut: Long
    )

    companion object {
        private const val TAG = "SocketClient"
        /**
         * The lookbehind starts the match at the first '[' or '{' that follows a digit and runs to
         * the end of the line. For example, "0{...}" yields "{...}".
         */
        private val responsePattern = "(?<=[0-9])([\\[{]).*".toRegex()
    }

    private fun String.toUpgradeResponse(): UpgradeResponse? {
        return try {
            val response = responsePattern.find(this)
            // When nothing matches, the value is null, and Gson returns null for null input.
            gson.fromJson(response?.value, UpgradeResponse::class.java)
        } catch (ignored: Exception
        ) {
            null
        }
    }
}
