/*
 * States and outcomes a socket client reports: bare objects for states that carry no data, and
 * data classes that carry a close cause, an Event or a Throwable.
 */
package obsaro.pc.bralelia.network.socket

import obsaro.pc.bralelia.network.socket.model.Event

sealed class SocketResult {
    object Connected : SocketResult()
    object Connecting : SocketResult()
    object Retrying : SocketResult()
    object Resumed : SocketResult()
    object Queued : SocketResult()
    object Sent : SocketResult()
    /**
     * Failed, Disconnected and ReconnectFailed each carry a SocketClient.SocketCloseCause.
     */
    data class Failed(val socketCloseCause: SocketClient.SocketCloseCause) : SocketResult()
    data class Disconnected(val socketCloseCause: SocketClient.SocketCloseCause) : SocketResult()
    data class ReconnectFailed(val socketCloseCause: SocketClient.SocketCloseCause) : SocketResult()
    data class Received(val event: Event) : SocketResult()
    data class Acknowledge(val event: Event) : SocketResult()
    data class Exception(val exception: Throwable) : SocketResult()
}
