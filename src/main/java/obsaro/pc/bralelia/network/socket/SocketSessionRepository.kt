/*
 * Suspend contract for a socket session: connect, disconnect, check state and send Event values
 * plainly or with acknowledgement.
 */
package obsaro.pc.bralelia.network.socket

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.socket.model.Event

interface SocketSessionRepository {

    /**
     * The listener defaults to a no-op, so callers may connect without observing results.
     */
    suspend fun connect(socketEventsListener: (socketResult: SocketResult) -> Unit = {}): EitherErrorOr<SocketResult>

    suspend fun disconnect(): EitherErrorOr<SocketResult>

    suspend fun isConnected(): Boolean

    suspend fun send(event: Event): EitherErrorOr<SocketResult>

    suspend fun sendWithAck(event: Event): EitherErrorOr<SocketResult>
}
