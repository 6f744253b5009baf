/*
 * Turns a callback-style Firebase read into the result of a suspended coroutine. Success maps the
 * snapshot's children to untyped values, failure resumes with an exception, and any other result
 * leaves the continuation waiting.
 */
package obsaro.pc.bralelia.consultations.data.repository

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import obsaro.pc.bralelia.common.presentation.extensions.FirebaseResult
import obsaro.pc.bralelia.common.presentation.extensions.resumeFirebaseException

private class ConsultationsRepositoryImplReadListCallback(
    private val continuation: CancellableContinuation<List<Any>>
) : (FirebaseResult) -> Unit {
    override fun invoke(param: FirebaseResult) {
        when (param) {
            is FirebaseResult.Success -> {
                try {
                    // toHashSet drops equal children and loses their order, then mapNotNull skips
                    // any child whose value is null.
                    val result = param.snapshot.children
                        .toHashSet()
                        .mapNotNull { it.getValue(Any::class.java) }
                    continuation.resume(result)
                } catch (exception: Exception) {
                    // A conversion error reaches the awaiting coroutine as an exception instead of
                    // escaping the callback.
                    continuation.resumeWithException(exception)
                }
            }
            is FirebaseResult.Failure -> continuation.resumeFirebaseException(param.error)
            else -> Unit
        }
    }
}
