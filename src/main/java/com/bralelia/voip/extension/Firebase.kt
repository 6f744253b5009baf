/*
 * Suspends the caller until a Play services Task completes, then returns its result or throws its
 * exception.
 */
package com.bralelia.voip.extension

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T? {
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                cont.resume(task.result)
            } else {
                // A failed or canceled task with no exception still fails the caller.
                cont.resumeWithException(task.exception ?: RuntimeException("Unknown task exception"))
            }
        }
    }
}
