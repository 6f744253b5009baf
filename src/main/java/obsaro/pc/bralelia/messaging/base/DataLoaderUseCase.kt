/*
 * Runs a subclass's suspend loading step on the IO dispatcher inside a caller-supplied scope, then
 * hands its Either result to success or failure callbacks on Main. Each invoke cancels the
 * previous launch first, so only the newest request reports back.
 */
package obsaro.pc.bralelia.messaging.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

abstract class DataLoaderUseCase<ParamsType, ResultType> {

    private lateinit var scope: CoroutineScope
    /**
     * Starts as a fresh SupervisorJob so the first invoke has a job to cancel.
     */
    private var parent: Job = SupervisorJob()

    private fun getHandler(onUnhandledException: (Result.Exception) -> Unit) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // Prints the trace, then wraps the throwable in Result.Exception for the caller's
            // callback.
            override fun handleException(context: CoroutineContext, exception: Throwable): Unit = with(exception) {
                printStackTrace()
                Result.Exception(this).let { error ->
                    onUnhandledException.invoke(error)
                }
            }
        }


    operator fun invoke(
        scope: CoroutineScope,
        params: ParamsType,
        onSuccess: suspend (value: ResultType) -> Unit = {},
        onFailure: suspend (error: Result.Error) -> Unit = {},
        onUnhandledException: (exception: Result.Exception) -> Unit = {}
    ) {
        this.scope = scope
        // Cancelling first drops the earlier request's pending callbacks.
        parent.cancel()
        this.parent = scope.launch(Dispatchers.IO + getHandler(onUnhandledException)) {
            val result = run(params)
            withContext(Dispatchers.Main) {
                // Left carries the error and goes to onFailure; Right carries the value and goes
                // to onSuccess.
                when (result) {
                    is EitherErrorOr.Left -> onFailure.invoke(result.a)
                    is EitherErrorOr.Right -> onSuccess.invoke(result.b)
                }
            }
        }
    }

    /**
     * Thrown exceptions skip onFailure and reach onUnhandledException through the handler.
     */
    abstract suspend fun run(params: ParamsType): EitherErrorOr<ResultType>


}
