/*
 * Resumes a suspended read with the snapshot's children converted to RecentChatFireBase. A
 * Firebase failure resumes the coroutine with an exception, and results that are neither success
 * nor failure leave it suspended.
 */
package obsaro.pc.bralelia.consultations.data.repository

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import obsaro.pc.bralelia.common.presentation.extensions.FirebaseResult
import obsaro.pc.bralelia.common.presentation.extensions.resumeFirebaseException
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase

private class ConsultationsRepositoryImplRecentChatCallback(
    private val continuation: CancellableContinuation<List<RecentChatFireBase>>
) : (FirebaseResult) -> Unit {
    override fun invoke(param: FirebaseResult) {
        when (param) {
            is FirebaseResult.Success -> {
                try {
                    // Passing through toHashSet removes equal children and discards their order;
                    // mapNotNull then omits any child that holds a null value.
                    val result = param.snapshot.children
                        .toHashSet()
                        .mapNotNull { it.getValue(RecentChatFireBase::class.java) }
                    continuation.resume(result)
                } catch (exception: Exception) {
                    // A single child that cannot be converted fails the whole read, so the caller
                    // receives the exception instead of a partial list.
                    continuation.resumeWithException(exception)
                }
            }
            is FirebaseResult.Failure -> continuation.resumeFirebaseException(param.error)
            else -> Unit
        }
    }
}
