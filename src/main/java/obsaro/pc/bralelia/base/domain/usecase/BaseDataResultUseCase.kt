/*
 * Runs a fetch on the caller's coroutine scope and hands its Either result to callbacks on the
 * main thread. Each invoke cancels the previous job and launches under a fresh SupervisorJob, so
 * an earlier call still in flight is cancelled. It runs onPreCall, then the fetch on IO, then
 * onSuccess or onFailure followed by onCompleted. Thrown exceptions go to a handler that logs them
 * and reports them through onFailure.
 */
package obsaro.pc.bralelia.base.domain.usecase

import android.util.Log
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

abstract class BaseDataResultUseCase<ParamsType, ResultType : BaseDomainComponentsResult> {

    private lateinit var scope: CoroutineScope
    var parent: CompletableJob = SupervisorJob()

    private fun getHandler(
        onFailure: suspend (Result.Error) -> Unit
    ) = CoroutineExceptionHandler { _, throwable ->
        Log.e("BaseDataResultUseCase", throwable.message, throwable)
        // This is the class's own async, so it uses the scope stored by invoke and runs onFailure
        // on IO, not on Main.
        async {
            onFailure(Result.Exception(throwable))
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before invoke has set the lateinit
     * scope.
     */
    fun <T> async(func: suspend () -> T): Deferred<T> {
        return scope.async(context = Dispatchers.IO) {
            func()
        }
    }

    abstract suspend fun fetchData(params: ParamsType): EitherErrorOr<ResultType>

    open suspend fun loadMoreData(params: ParamsType, skip: Int): EitherErrorOr<ResultType> {
        // Subclasses that do not override this always get a Left with a default error.
        return EitherErrorOr.Left(Result.Error())
    }

    operator fun invoke(
        scope: CoroutineScope,
        onPreCall: suspend () -> Unit = {},
        onSuccess: suspend (ResultType) -> Unit = {},
        onFailure: suspend (Result.Error) -> Unit = {},
        onCompleted: suspend () -> Unit = {},
        fetchFunc: suspend () -> EitherErrorOr<ResultType>
    ) {
        this.scope = scope

        // Cancelling the old parent stops the previous launch, and its pending callbacks are
        // skipped at the next suspension point.
        this.parent.cancel()
        this.parent = SupervisorJob()

        val coroutineExceptionHandler = getHandler(onFailure)
        scope.launch(Dispatchers.IO + parent + coroutineExceptionHandler) {
            withContext(Dispatchers.Main) {
                onPreCall.invoke()
            }

            val result = fetchFunc.invoke()

            withContext(Dispatchers.Main) {
                when (result) {
                    is EitherErrorOr.Left -> onFailure(result.a)
                    is EitherErrorOr.Right -> {

                       result.b.apply {
                            onSuccess(this)
                        }
                    }
                }
                // Runs only when fetchFunc returns; a thrown exception skips it and goes to the
                // handler.
                onCompleted()
            }
        }
    }

    fun invokeFetch(
        coroutineScope: CoroutineScope,
        param: ParamsType,
        onSuccess: suspend (ResultType) -> Unit = {},
        onFailure: suspend (Result.Error) -> Unit = {},
        onCompleted: suspend () -> Unit = {}
    ) {
        invoke(
            coroutineScope,
            onSuccess = { response ->
                onSuccess(response)
            },
            onFailure = onFailure,
            onCompleted = onCompleted
        ) {
            // fetchData becomes the fetchFunc, and onPreCall keeps its empty default.
            fetchData(param)
        }
    }
}
