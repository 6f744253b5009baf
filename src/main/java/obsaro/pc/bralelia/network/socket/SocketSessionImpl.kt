/*
 * Wraps a SocketClient in a session that turns socket lifecycle events into SocketResult
 * callbacks, parses incoming text frames into Event objects, and sends events with or without
 * waiting for an acknowledgement. Frames go from SocketClient through onSocketEvent to
 * deserializeMessage, which dispatches on the leading digit and then on the parsed event type.
 * Acknowledgements are routed to a per-id channel that sendWithAck registers. The shared
 * openConnection deferred is awaited by connect and sendWithAck. Events that cannot be sent are
 * queued and resent when a CONNECT packet arrives.
 */
package obsaro.pc.bralelia.network.socket

import android.util.Log
import androidx.core.util.forEach
import com.google.gson.GsonBuilder
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeout
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherErrorOr.Left
import obsaro.pc.bralelia.network.EitherErrorOr.Right
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.network.socket.SocketClient.SocketEvent
import obsaro.pc.bralelia.network.socket.SocketClient.SocketEvent.Connecting
import obsaro.pc.bralelia.network.socket.SocketClient.SocketEvent.Failed
import obsaro.pc.bralelia.network.socket.SocketClient.SocketEvent.Message
import obsaro.pc.bralelia.network.socket.SocketClient.SocketEvent.Opened
import obsaro.pc.bralelia.network.socket.SocketClient.SocketEvent.Resumed
import obsaro.pc.bralelia.network.socket.model.Data
import obsaro.pc.bralelia.network.socket.model.Event

class SocketSessionImpl : SocketSessionRepository, KoinComponent {

    companion object {
        const val TAG = "BraleliaSocket"

        /**
         * Packet type codes, compared against the type field of a parsed Event.
         */
        const val CONNECT = 0
        const val DISCONNECT = 1
        const val EVENT = 2
        const val ACK = 3
        const val ERROR = 4
        const val BINARY_EVENT = 5
        const val BINARY_ACK = 6

        /**
         * Codes compared only against the first character of a raw frame; they share values with
         * ACK and ERROR but are used in a different check.
         */
        const val PONG = 3
        const val MESSAGE = 4

        /**
         * Limit in milliseconds for both connect and sendWithAck.
         */
        const val EVENT_TIMEOUT = 15_000L

        /**
         * Matches from the first [ or { that directly follows a digit through the end of the
         * frame, dropping the numeric prefix so the rest can be parsed as JSON; for example
         * "42{...}" yields "{...}".
         */
        private val responsePattern = "(?<=[0-9])([\\[{]).*".toRegex()
    }

    private var socketClient: SocketClient? = null
    private var eventsListener: ((result: SocketResult) -> Unit)? = null
    /**
     * Channels for event ids that are waiting for an acknowledgement; sendWithAck fills it, and
     * handleSuspendedEvents or a failing sendWithAck removes entries.
     */
    private val events: ChannelMap = ChannelMap()

    /**
     * The Data type gets its own deserializer, so payloads inside an Event are parsed by
     * SocketDeserializer.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Data::class.java, SocketDeserializer())
        .create()

    /**
     * Returns null when the regex has no match.
     */
    private fun find(text: String, regex: Regex) = regex
        .find(text)?.value

    /**
     * Completed on Opened or Resumed, and replaced with a fresh deferred after Failed, Retrying,
     * ReconnectFailed or close, so later awaits wait for the next open instead of seeing an old
     * completion.
     */
    internal var openConnection = CompletableDeferred<Unit>()
    /**
     * Holds events that failed to send or were sent while no client existed; sendQueuedEvents
     * replays them in order.
     */
    private val eventsQueue = ConcurrentLinkedQueue<Event>()

    init {
        // A client exists from construction, but connect replaces it with a new one.
        socketClient = SocketClient(::onSocketEvent)
    }

    private fun log(message: String) {}

    private suspend fun deserializeMessage(text: String) {
        // Only the first character is read, so "42[...]" gives 4 (MESSAGE) and the inner type
        // comes from the parsed Event; empty or non-digit frames fall to else.
        when (text.firstOrNull()?.toString()?.toIntOrNull()) {
            CONNECT -> {
                log("onUpgrading $text")
            }

            PONG -> {
                log("onPong $text")
            }

            MESSAGE -> {
                // A frame with no JSON part parses to null and is ignored.
                val event = toEvent(text) ?: return

                when (event.type) {
                    CONNECT -> {
                        // Events queued while disconnected are resent once the server's connect
                        // packet arrives.
                        sendQueuedEvents()
                        log("onConnect $event")
                    }

                    DISCONNECT -> {
                        log("onDisconnect $event")
                    }

                    EVENT -> {
                        eventsListener?.invoke(SocketResult.Received(event))
                        log("onEvent $event")
                    }

                    ACK -> {
                        handleSuspendedEvents(event)
                        log("onAck $event")
                    }

                    ERROR -> {
                        log("onError $event")
                    }

                    BINARY_EVENT -> {
                        log("onBinaryEvent $event")
                    }

                    BINARY_ACK -> {
                        log("onBinaryAck $event")
                    }

                    else -> {
                        log("onUnknown $event")
                    }
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Removes the channel registered for the event id; if nothing is waiting, the ack reaches the
     * listener as a received event. send suspends until the waiting receive takes it, because the
     * channel has no buffer.
     */
    private suspend fun handleSuspendedEvents(event: Event) {
        events.poll(event.id).let { channel ->
            if (channel == null) {
                eventsListener?.invoke(SocketResult.Received(event))
            } else {
                channel.send(event)
            }
        }
    }

    /**
     * Closing the channels makes pending receive calls in sendWithAck throw, so they end with a
     * Left instead of waiting for the timeout.
     */
    private fun onClose() {
        events.forEach { _, channel ->
            channel.close()
        }

        openConnection = CompletableDeferred()
    }

    @Suppress("DeferredResultUnused")
    internal suspend fun onSocketEvent(socketEvent: SocketEvent) {
        // Exceptions raised while handling an event are reported to the listener instead of
        // escaping to SocketClient.
        try {
            when (socketEvent) {
                is Connecting -> {
                    eventsListener?.invoke(SocketResult.Connecting)
                }

                is Opened -> {
                    // complete has no effect if the deferred is already completed.
                    openConnection.complete(Unit)
                    Log.d("toktok:", "SocketClient.SocketEvent.Opened")
                    eventsListener?.invoke(SocketResult.Connected)
                }

                is Resumed -> {
                    openConnection.complete(Unit)

                    eventsListener?.invoke(SocketResult.Resumed)
                }

                is Failed -> {
                    eventsListener?.invoke(SocketResult.Failed(socketEvent.closeCause))
                    // A completed deferred is replaced, not completed again, so later awaits wait
                    // for a new open.
                    if (openConnection.isCompleted) openConnection = CompletableDeferred()
                }

                is Message -> {
                    deserializeMessage(socketEvent.text)
                }

                is SocketEvent.Retrying -> {
                    if (openConnection.isCompleted) openConnection = CompletableDeferred()
                    eventsListener?.invoke(SocketResult.Retrying)
                }

                is SocketEvent.ReconnectFailed -> {
                    eventsListener?.invoke(SocketResult.ReconnectFailed(socketEvent.closeCause))
                    if (openConnection.isCompleted) openConnection = CompletableDeferred()
                }

                is SocketEvent.Closing -> {
                    onClose()
                }

                is SocketEvent.Closed -> {
                    eventsListener?.invoke(SocketResult.Disconnected(socketEvent.closeCause))
                    // Once the close has been reported, further callbacks stop and sends are
                    // queued until connect is called again.
                    eventsListener = null
                    socketClient = null

                    onClose()
                }
            }
        } catch (e: Exception) {
            eventsListener?.invoke(SocketResult.Exception(e))
        }
    }

    private suspend fun sendQueuedEvents() {
        // The loop count is the size at the start, so events re-queued by a failing send during
        // the flush are not retried in the same pass.
        repeat(eventsQueue.size) {
            eventsQueue.poll()?.let {
                send(it)
            }
        }
    }

    private fun toEvent(text: String?): Event? {
        return gson.fromJson(find(text.orEmpty(), responsePattern), Event::class.java)
    }

    override suspend fun connect(socketEventsListener: (result: SocketResult) -> Unit): EitherErrorOr<SocketResult> {
        eventsListener = socketEventsListener

        // Every connect builds a new client.
        socketClient = SocketClient(::onSocketEvent)
        socketClient?.connect()

        return withTimeout(EVENT_TIMEOUT) {
            try {
                openConnection.await()

                Right(SocketResult.Connected)
            } catch (e: Exception) {
                Left(Result.Exception(e))
            }
        }
    }

    override suspend fun disconnect(): EitherErrorOr<SocketResult> {
        // Only asks the client to close and returns at once, without waiting for the Closed event.
        socketClient?.disconnect()

        return Right(SocketResult.Disconnected(SocketClient.SocketCloseCause.ClientCloseCause))
    }

    /**
     * Returns false when no client exists.
     */
    override suspend fun isConnected(): Boolean = socketClient?.isConnected() ?: false

    override suspend fun send(event: Event): EitherErrorOr<SocketResult> {
        log("Sending event ${event.data.e}")

        val socketResult = socketClient?.let {
            // A failed send on a live client also queues the event, so the caller gets Queued
            // rather than an error.
            if (it.send(gson.toJson(event))) SocketResult.Sent else {
                eventsQueue.add(event)
                SocketResult.Queued
            }
        } ?: let {
            eventsQueue.add(event)
            SocketResult.Queued
        }

        return Right(socketResult)
    }

    override suspend fun sendWithAck(event: Event): EitherErrorOr<SocketResult> {
        log("Sending event ${event.data.e}")

        return withTimeout(EVENT_TIMEOUT) {
            // The channel is registered before the connection is awaited so an incoming ack can be
            // matched by id; receive suspends until handleSuspendedEvents sends on it or onClose
            // closes it.
            val result = Channel<Event>()
            events.put(event.id, result)

            try {
                openConnection.await()

                // With no client the event is neither sent nor queued, and the call waits for an
                // ack until the timeout.
                socketClient?.let {
                    val textEvent = gson.toJson(event)

                    if (!it.send(textEvent)) {
                        eventsQueue.add(event)
                    }
                }

                Right(SocketResult.Acknowledge(result.receive()))
            } catch (e: Throwable) {
                // Removes and closes this call's channel on timeout or on a closed channel, so a
                // late ack goes to the listener instead.
                events.poll(event.id)?.close()

                Left(Result.Exception(e))
            }
        }
    }
}
