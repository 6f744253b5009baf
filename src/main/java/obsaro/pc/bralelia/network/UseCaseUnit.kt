/*
 * Runs a subclass's run body on the IO dispatcher in a caller-given scope, under a fresh
 * SupervisorJob each call, with an exception handler that drops failures. invoke must come before
 * async, since async reads the lateinit scope that invoke sets.
 */
package obsaro.pc.bralelia.network

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class UseCaseUnit<P> {
    lateinit var scope: CoroutineScope
    // Swallows exceptions thrown by the launched use case.
    private val handler: CoroutineExceptionHandler
            = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable){}
    }
    var parent: CompletableJob = SupervisorJob()
    private val backgroundContext: CoroutineDispatcher = Dispatchers.IO
    private val foregroundContext: MainCoroutineDispatcher = Dispatchers.Main

    abstract suspend fun run(params: P): Any?

    operator fun invoke(c: P, scope: CoroutineScope) {
        // Cancelling before replacing parent stops the previous invoke's run, so only the latest
        // one stays active.
        parent.cancel()
        parent = SupervisorJob()
        this.scope = scope
        this.scope.launch(backgroundContext + parent + handler) {
            run(c)
        }
    }
    open fun cancel(){
        parent.cancel()
    }

    fun <T> async(func: () -> T) : Deferred<T> {
        // This job is a child of the scope's job, not of parent, so cancel() does not stop it.
        return scope.async(Dispatchers.IO) {
            func()
        }
    }
}
