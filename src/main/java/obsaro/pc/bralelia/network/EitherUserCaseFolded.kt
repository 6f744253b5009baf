/*
 * Runs a subclass's suspend run on a background dispatcher and reports its EitherErrorOr result
 * through callbacks on the main dispatcher. Each invoke call cancels the previous call's job and
 * starts under a fresh SupervisorJob, so only the latest call delivers callbacks. Uncaught
 * exceptions are logged and passed to onFailure wrapped as Result.Exception.
 */
package obsaro.pc.bralelia.network

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST", "SwallowedException")
abstract class EitherUserCaseFolded<out Type, in ParamsWrapper> {

    /**
     * Assigned only in invoke, while async and the exception handler read it, so calling async
     * before any invoke throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    private fun getHandler(onFailure: suspend (Result.Error) -> Unit) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("EitherUserCaseFolded", exception.message, exception)
                // Launched in the stored scope rather than under parent, so the failure callback
                // is not tied to the job that failed.
                scope.launch(Dispatchers.Main) {
                    onFailure.invoke(Result.Exception(exception))
                }
            }
        }

    var parent: CompletableJob = SupervisorJob()

    fun <T> async(func: suspend () -> T) = scope.async(Dispatchers.IO) {
        func()
    }

    fun cancel() {
        parent.cancel()
    }

    open val backgroundContext: CoroutineDispatcher
        get() = Dispatchers.IO

    operator fun invoke(
        params: ParamsWrapper,
        onPreCall: suspend () -> Unit = {},
        onSuccess: suspend (Type) -> Unit = {},
        onFailure: suspend (Result.Error) -> Unit = {},
        onCompleted: suspend () -> Unit = {},
        scope: CoroutineScope
    ) {
        this.scope = scope
        // Cancelling the old job first stops a still-running earlier call from firing its
        // callbacks after this one starts.
        parent.cancel()
        parent = SupervisorJob()

        scope.launch(
            Dispatchers.Main + parent + getHandler(
                onFailure
            )
        ) {
            onPreCall.invoke()
            val either = withContext(backgroundContext) {
                run(params)
            }
            // onCompleted runs only after a Left or Right has been delivered; if run throws, the
            // handler reports the error and onCompleted is skipped.
            when (either) {
                is EitherErrorOr.Left -> onFailure.invoke(either.a)
                is EitherErrorOr.Right -> onSuccess.invoke(either.b as Type)
            }
            onCompleted.invoke()
        }
    }

    abstract suspend fun run(params: ParamsWrapper): EitherErrorOr<Type>
}
