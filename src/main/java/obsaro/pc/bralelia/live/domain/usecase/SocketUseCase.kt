/*
 * Turns socket operations into use-case requests. Each public helper wraps one SocketWorker
 * variant in Params and passes it, with the caller's scope and callbacks, to the inherited invoke.
 * run then maps that variant to the matching SocketSessionRepository call and returns the
 * repository's EitherErrorOr result. The connect listener goes to the repository unchanged.
 */
package obsaro.pc.bralelia.live.domain.usecase

import kotlinx.coroutines.CoroutineScope
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.network.socket.SocketResult
import obsaro.pc.bralelia.network.socket.SocketSessionRepository
import obsaro.pc.bralelia.network.socket.model.Event

class SocketUseCase(private val socketRepository: SocketSessionRepository) :
    EitherUserCaseFolded<SocketResult, SocketUseCase.Params>() {


    /**
     * Because the hierarchy is sealed, the when in run needs no else branch, and adding a variant
     * forces a new branch there.
     */
    sealed class SocketWorker {
        /**
         * The listener defaults to a no-op, so connecting without one still passes a callable
         * function to the repository.
         */
        data class Connect(val socketEventsListener: ((SocketResult) -> Unit) = {}) : SocketWorker()
        object Disconnect : SocketWorker()
        data class SendEvent(val event: Event) : SocketWorker()
        data class SendEventWithAck(val event: Event) : SocketWorker()
    }

    data class Params(val socketWorker: SocketWorker)

    /**
     * Dispatches on the worker variant, one repository method per case. Disconnect is an object,
     * so its is check matches that single instance.
     */
    override suspend fun run(params: Params): EitherErrorOr<SocketResult> {
        return when (val socketWorker = params.socketWorker) {
            is SocketWorker.Connect -> socketRepository.connect(socketWorker.socketEventsListener)
            is SocketWorker.Disconnect -> socketRepository.disconnect()
            is SocketWorker.SendEvent -> socketRepository.send(socketWorker.event)
            is SocketWorker.SendEventWithAck -> socketRepository.sendWithAck(socketWorker.event)
        }
    }

    fun connect(
        scope: CoroutineScope,
        socketEventsListener: ((SocketResult) -> Unit) = {},
        onSuccess: suspend (SocketResult) -> Unit = {},
        onFailure: suspend ((Result.Error) -> Unit) = {}
    ) {
        invoke(
            params = Params(SocketWorker.Connect(socketEventsListener)),
            scope = scope,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    fun disconnect(
        scope: CoroutineScope,
        onSuccess: suspend (SocketResult) -> Unit = {},
        onFailure: suspend ((Result.Error) -> Unit) = {}
    ) {
        invoke(
            params = Params(SocketWorker.Disconnect),
            scope = scope,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    fun send(
        event: Event,
        scope: CoroutineScope,
        onSuccess: suspend (SocketResult) -> Unit = {},
        onFailure: suspend ((Result.Error) -> Unit) = {}
    ) {
        invoke(
            params = Params(SocketWorker.SendEvent(event)),
            scope = scope,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    /**
     * Because T is reified, the cast of the acknowledgement body is checked against the caller's
     * T, and a body of another type throws ClassCastException. noinline is needed because both
     * lambdas are captured in the closure handed to invoke.
     */
    inline fun <reified T> sendEventWithAck(
        event: Event,
        scope: CoroutineScope,
        noinline onSuccess: ((T) -> Unit) = {},
        noinline onFailure: suspend ((Result.Error) -> Unit) = {}
    ) {
        // Only Acknowledge and Exception results reach the caller. Acknowledge passes its cast
        // body to onSuccess, and Exception is wrapped in Result.Exception and sent to onFailure.
        // Any other SocketResult calls neither callback.
        invoke(
            params = Params(SocketWorker.SendEventWithAck(event)),
            scope = scope,
            onSuccess = { result: SocketResult ->
                when (result) {
                    is SocketResult.Acknowledge -> onSuccess(result.event.data.d.body as T)
                    is SocketResult.Exception -> onFailure(Result.Exception(result.exception))
                    else -> {}
                }
            },
            onFailure = onFailure
        )
    }
}
