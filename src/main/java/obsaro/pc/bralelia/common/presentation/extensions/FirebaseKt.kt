/*
 * Adapts Firebase Realtime Database and Firebase Auth callback APIs to coroutines and Flows. Query
 * listeners become Flows of ChildEvent that stay attached until the collector stops. One-shot
 * reads and writes suspend through addListenerForSingleValueEvent, updateChildren or a Task
 * listener, and remove their listener if the coroutine is cancelled first. Phone verification
 * callbacks are mapped to PhoneVerificationState, and sign-in returns a freshly fetched ID token.
 * Failures are reported in different ways depending on the function: as thrown exceptions, as
 * EitherErrorOr.Left, as ChildEvent.Cancelled, or as an empty list.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.NetworkHandler
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * Emits a ChildEvent each time the whole query value is delivered, first on attach and then on
 * every change. A null value, a conversion error and a listener failure all become Cancelled
 * events. Nothing here closes the channel, so collection continues after a Cancelled event until
 * the collector itself stops.
 */
@ExperimentalCoroutinesApi
suspend inline fun <reified T : Any> Query.asFlow(): Flow<ChildEvent<T>> = callbackFlow {

    val listener = Listener {
        when (it) {
            is FirebaseResult.Success -> {
                try {
                    // The reified T lets the class be passed to the Firebase mapper at runtime. A
                    // snapshot that cannot be converted throws, and the catch below turns that
                    // into a Cancelled event.
                    val value = it.snapshot.getValue(T::class.java)

                    if (value != null) {
                        // trySendBlocking blocks the Firebase callback thread while the channel
                        // buffer is full. Its result is ignored, so an event sent after the
                        // channel closes is dropped without notice.
                        trySendBlocking(
                            ChildEvent.DataChanged(value)
                        )
                    } else {
                        // A node that has no data yields a null value, which is reported as
                        // Cancelled(NullPointerException) rather than skipped. For example, a
                        // listened path that gets deleted produces a Cancelled event.
                        trySendBlocking(
                            ChildEvent.Cancelled(NullPointerException())
                        )
                    }
                } catch (exception: Exception) {
                    trySendBlocking(
                        ChildEvent.Cancelled(exception)
                    )
                }
            }
            is FirebaseResult.Failure -> {
                trySendBlocking(
                    ChildEvent.Cancelled(it.error.toException())
                )
            }
        }
    }

    // addValueEventListener keeps firing on every change until removeEventListener is called in
    // awaitClose below.
    addValueEventListener(listener)

    // awaitClose suspends the producer until the channel closes or the collector cancels, and only
    // then detaches the listener. callbackFlow requires this call, otherwise it fails when the
    // block returns.
    awaitClose {
        removeEventListener(listener)
    }
}

/**
 * Emits one event per child callback, each mapped to the matching ChildEvent subtype. A null child
 * value becomes Cancelled. onCancelled sends Cancelled and then closes the flow, so collection
 * ends normally after that event.
 */
@ExperimentalCoroutinesApi
suspend inline fun <reified T : Any> Query.asChildrenFlow(): Flow<ChildEvent<T>> = callbackFlow {

    val listener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            // Skips callbacks that arrive after the producer scope is cancelled but before
            // awaitClose has removed the listener.
            if (this@callbackFlow.isActive) {
                val value = snapshot.getValue(T::class.java)

                if (value != null) {
                    trySendBlocking(ChildEvent.ChildAdded(value))
                } else {
                    trySendBlocking(
                        ChildEvent.Cancelled(NullPointerException())
                    )
                }
            }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            if (this@callbackFlow.isActive) {
                val value = snapshot.getValue(T::class.java)

                if (value != null) {
                    trySendBlocking(ChildEvent.ChildChanged(value))
                } else {
                    trySendBlocking(
                        ChildEvent.Cancelled(NullPointerException())
                    )
                }
            }
        }

        // Firebase passes the removed child's last known data here, so ChildRemoved carries the
        // value as it was before deletion.
        override fun onChildRemoved(snapshot: DataSnapshot) {
            if (this@callbackFlow.isActive) {
                val value = snapshot.getValue(T::class.java)

                if (value != null) {
                    trySendBlocking(ChildEvent.ChildRemoved(value))
                } else {
                    trySendBlocking(
                        ChildEvent.Cancelled(NullPointerException())
                    )
                }
            }
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            if (this@callbackFlow.isActive) {
                val value = snapshot.getValue(T::class.java)

                if (value != null) {
                    trySendBlocking(ChildEvent.ChildMoved(value))
                } else {
                    trySendBlocking(
                        ChildEvent.Cancelled(NullPointerException())
                    )
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
            if (this@callbackFlow.isActive) {
                trySendBlocking(
                    ChildEvent.Cancelled(error.toException())
                )
                // Closing the channel resumes awaitClose, which then removes the listener.
                // Firebase has already stopped delivering events once onCancelled fires.
                close()
            }
        }
    }

    // On attach, Firebase calls onChildAdded once for each existing child, then reports later
    // additions, changes, removals and moves.
    addChildEventListener(listener)

    awaitClose {
        removeEventListener(listener)
    }
}

/**
 * Coroutine that waits for the [Task] to complete and returns its result, or a
 * [EitherErrorOr.Left] if the task fails or has no result
 */
suspend inline fun<reified T> Task<T>.awaitErrorOr(): EitherErrorOr<T> {
    // Resumes exactly once, from the Task completion listener, with one of three outcomes. A
    // successful task with a non-null result gives Right. A successful task with a null result
    // gives Left "Empty Result", which is what a Task<Void> produces. A failed task gives Left.
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    continuation.resume(EitherErrorOr.Right(it))
                } ?: run {
                    continuation.resume(
                        EitherErrorOr.Left(
                            Result.Exception(Exception("Empty Result"))
                        )
                    )
                }
            } else {
                // A failed task with no exception attached falls back to a RuntimeException, so
                // the Left always carries a throwable.
                continuation.resume(
                    EitherErrorOr.Left(
                        Result.Exception(
                            task.exception ?: RuntimeException(
                                "Unknown task exception"
                            )
                        )
                    )
                )
            }
        }
    }
}

/**
 * Reads the direct children of the query once and converts each child to T, dropping any child
 * whose value converts to null. Conversion errors and database failures are thrown to the caller.
 */
suspend inline fun <reified T : Any> Query.awaitQueryListValue(): List<T> {
    return suspendCancellableCoroutine { continuation ->

        /**
         * Define the listener required to read the data
         */
        val listener = Listener {
            when (it) {
                is FirebaseResult.Success -> try {
                    // Going through a hash set means the result follows hash-set iteration order,
                    // not the query's ordering.
                    val values = it.snapshot
                        .children
                        .toHashSet() // Remove duplicated values if they exist
                        .mapNotNull {
                            it.getValue(T::class.java)
                        }

                    continuation.resume(values)
                } catch (exception: Exception) {
                    // Resuming with the exception makes the suspended call throw at the caller.
                    continuation.resumeWithException(exception)
                }
                is FirebaseResult.Failure -> continuation.resumeFirebaseException(it.error)
            }
        }

        /**
         * [addListenerForSingleValueEvent] extension vs [addValueEventListener]
         *
         * [addValueEventListener]: Callback is called every time the data on the backend node is modified
         * [addListenerForSingleValueEvent]: CallBack is called once and not more
         */
        addListenerForSingleValueEvent(listener)

        /**
         * When the coroutine is cancelled the listener is removed
         */
        continuation.invokeOnCancellation { removeEventListener(listener) }
    }
}

/**
 * Reads the data of this [Query] once and returns the transformed list of values,
 * or an empty list if reading or transforming fails.
 */
suspend inline fun <reified T : Any, R> Query.readList(transformation: (List<T>) -> List<R>): List<R> {
    // Any failure, including an exception thrown by transformation, collapses to emptyList().
    // Callers cannot tell an empty node apart from a failed read.
    return try {
        transformation(awaitQueryListValue())
    } catch (exception: Exception) {
        emptyList()
    }
}

/**
 * Reads data pointed by this [DatabaseReference] once and returns a typed value.
 */
suspend fun <T : Any> DatabaseReference.readValue(type: Class<T>): T = readReference(type)

/**
 * Resumes with an exception instead of null when the node has no data, which keeps the return type
 * non-null. The cancellation hook is registered before the listener is attached.
 */
private suspend fun <T : Any> DatabaseReference.readReference(type: Class<T>): T {

    return suspendCancellableCoroutine { continuation ->

        val listener = Listener {
            when (it) {
                is FirebaseResult.Success -> try {
                    val value = it.snapshot.getValue(type)

                    if (value != null)
                        continuation.resume(value)
                    else
                        continuation.resumeWithException(Exception("Reference not found $this"))
                } catch (exception: Exception) {
                    continuation.resumeWithException(exception)
                }
                is FirebaseResult.Failure -> continuation.resumeFirebaseException(it.error)
            }
        }

        /**
         * When coroutine is cancelled removeEventListener is called
         */
        continuation.invokeOnCancellation { removeEventListener(listener) }

        /**
         * [addListenerForSingleValueEvent] extension vs [addValueEventListener]
         *
         * [addValueEventListener]: Callback is called every time the data on the backend node is modified
         * [addListenerForSingleValueEvent]: CallBack is called once and not more
         */
        addListenerForSingleValueEvent(listener)
    }
}

/**
 * Only a DatabaseException is passed through. Any other cause becomes a generic cancellation
 * message.
 */
fun <T> Continuation<T>.resumeFirebaseException(error: DatabaseError) {
    resumeWithException(
        if (error.toException() is DatabaseException) error.toException()
        else Exception("The Firebase call was canceled")
    )
}

/**
 * Wraps the callback version of [PhoneAuthProvider.verifyPhoneNumber] and reports each
 * verification state to [callback]
 */
fun PhoneAuthProvider.sendVerificationCode(
    acitvity: Activity,
    phoneNumber: String,
    forceResendingToken: ForceResendingToken?,
    timeoutMillis: Long,
    networkHandler: NetworkHandler,
    callback: (PhoneVerificationState) -> Unit
) {
    // When offline, verifyPhoneNumber is never called and NetworkError is reported synchronously
    // on the caller's thread.
    if (networkHandler.isConnected) {
        // The language code is set on the shared FirebaseAuth instance before the request, so it
        // also applies to later auth calls on that instance.
        FirebaseAuth.getInstance().languageCode =
            SharedPrefsHelper.getInstance().getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported()
        // timeoutMillis is read as milliseconds and bounds how long code auto-retrieval waits. A
        // non-null forceResendingToken from an earlier CodeSent forces a resend; null starts a
        // normal send.
        verifyPhoneNumber(phoneNumber, timeoutMillis, TimeUnit.MILLISECONDS, acitvity,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Fires once the timeout passes without auto-retrieval. The user then has to type
                // the code, which is combined with the verificationId from CodeSent.
                override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                    super.onCodeAutoRetrievalTimeOut(verificationId)
                    callback(PhoneVerificationState.CodeAutoRetrievalTimeOut)
                }

                // The verificationId is needed to build a credential from the typed code, and the
                // token is what a later call passes as forceResendingToken to resend.
                override fun onCodeSent(
                    verificationId: String,
                    token: ForceResendingToken
                ) {
                    super.onCodeSent(verificationId, token)
                    callback(
                        PhoneVerificationState.CodeSent(
                            verificationId,
                            token
                        )
                    )
                }

                // Fires on instant verification or auto-retrieval with a ready credential, which
                // callers can pass straight to signInWithCreds.
                override fun onVerificationCompleted(verificationCredential: PhoneAuthCredential) {
                    callback(
                        PhoneVerificationState.VerificationCompleted(
                            verificationCredential
                        )
                    )
                }

                // Only the exception's localized message is forwarded. A null message is replaced
                // through thisOr with String.empty().
                override fun onVerificationFailed(exception: FirebaseException) {
                    callback(
                        PhoneVerificationState.VerificationFailed(
                            exception.localizedMessage.thisOr(String.empty())
                        )
                    )
                }
            }, forceResendingToken)
    } else
        callback(PhoneVerificationState.NetworkError)
}

/**
 * Coroutine that wraps up the callback version of [FirebaseAuth.signInWithCredential] and
 * returns the ID token of the signed-in user.
 */
suspend fun FirebaseAuth.signInWithCreds(
    credential: AuthCredential
) = suspendCancellableCoroutine<EitherErrorOr<String?>> { continuation ->
    try {
        // Chains two tasks: the credential sign-in, then the signed-in user's ID token.
        // getIdToken(true) forces a refresh instead of returning a cached token. A token string
        // resolves as Right, and a failure in either step resolves as Left.
        signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.user?.getIdToken(true)
                    ?.addOnCompleteListener { getIdTokenResultTask ->
                        getIdTokenResultTask.takeIf { it.isSuccessful }?.result?.token?.let {
                            continuation.resume(EitherErrorOr.Right(it))
                        } ?: run {
                            continuation.resume(
                                EitherErrorOr.Left(
                                    Result.Exception(
                                        getIdTokenResultTask.exception!!
                                    )
                                )
                            )
                        }
                    }
            } else {
                continuation.resume(EitherErrorOr.Left(Result.Exception(task.exception!!)))
            }
        }
    } catch (exception: Exception) {
        // Exceptions thrown synchronously while starting the sign-in also become Left instead of
        // propagating to the caller.
        continuation.resume(EitherErrorOr.Left(Result.Exception(exception)))
    }
}

/**
 * Coroutine that wraps up the callback version of [FirebaseAuth.signInWithCustomToken] and
 * returns the ID token of the signed-in user.
 */
suspend fun FirebaseAuth.signInWithToken(
    token: String
) = suspendCancellableCoroutine<EitherErrorOr<String?>> { continuation ->
    try {
        // Unlike signInWithCreds, this checks explicitly that the result and its user are non-null
        // before requesting the token. Otherwise it takes the Left branch.
        signInWithCustomToken(token).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null && task.result!!.user != null) {
                task.result!!.user!!.getIdToken(true)
                    .addOnCompleteListener { getIdTokenResultTask ->
                        getIdTokenResultTask.takeIf { it.isSuccessful }?.result?.token?.let {
                            continuation.resume(EitherErrorOr.Right(it))
                        } ?: run {
                            continuation.resume(
                                EitherErrorOr.Left(
                                    Result.Exception(
                                        getIdTokenResultTask.exception!!
                                    )
                                )
                            )
                        }
                    }
            } else {
                continuation.resume(EitherErrorOr.Left(Result.Exception(task.exception!!)))
            }
        }
    } catch (exception: Exception) {
        continuation.resume(EitherErrorOr.Left(Result.Exception(exception)))
    }
}

/**
 * Never throws over data. Each outcome is encoded as a ChildEvent: a value gives DataChanged, a
 * missing value gives Cancelled(NullPointerException), and a read or conversion failure gives
 * Cancelled with that exception.
 */
suspend inline fun <reified T : Any> Query.toSingleValueEvent() =
    suspendCancellableCoroutine<ChildEvent<T>> { continuation ->

        val listener = Listener { firebaseResult ->
            val event: ChildEvent<T> = when (firebaseResult) {
                is FirebaseResult.Success -> try {
                    firebaseResult
                        .snapshot
                        .getValue(T::class.java)
                        ?.let {
                            ChildEvent.DataChanged(it)
                        }
                        ?: ChildEvent.Cancelled(NullPointerException())
                } catch (exception: Exception) {
                    ChildEvent.Cancelled(exception)
                }
                is FirebaseResult.Failure ->
                    ChildEvent.Cancelled(
                        firebaseResult.error.toException()
                    )
            }
            continuation.resume(event)
        }

        /**
         * When the coroutine is cancelled the listener is removed
         */
        continuation.invokeOnCancellation { removeEventListener(listener) }

        /**
         * addListenerForSingleValueEvent extension
         *
         * [addValueEventListener]: Callback is called every time the data on the backend node is modified
         * [addListenerForSingleValueEvent]: CallBack is called once and not more
         */
        addListenerForSingleValueEvent(listener)
    }

/**
 * Performs the same one-time children read as awaitQueryListValue, but reports conversion and
 * database failures as Left instead of throwing them. A successful read returns the values copied
 * into a MutableList.
 */
suspend inline fun <reified T : Any> Query.toEitherErrorOrSingleList() =
    suspendCancellableCoroutine<EitherErrorOr<List<T>>> { continuation ->

        val listener = Listener {
            when (it) {
                is FirebaseResult.Success -> try {
                    val data = it.snapshot
                        .children
                        .toHashSet()
                        .mapNotNull { snapshot ->
                            snapshot.getValue(T::class.java)
                        }

                    continuation.resume(
                        EitherErrorOr.Right(
                            data.toMutableList()
                        )
                    )
                } catch (exception: Exception) {
                    continuation.resume(EitherErrorOr.Left(Result.Exception(exception)))
                }
                is FirebaseResult.Failure -> {
                    continuation.resume(EitherErrorOr.Left(Result.Exception(it.error.toException())))
                }
            }
        }

        /**
         * addListenerForSingleValueEvent extension
         *
         * [addValueEventListener]: Callback is called every time the data on the backend node is modified
         * [addListenerForSingleValueEvent]: CallBack is called once and not more
         */
        addListenerForSingleValueEvent(listener)

        /**
         * When the coroutine is cancelled the listener is removed
         */
        continuation.invokeOnCancellation { removeEventListener(listener) }
    }

/**
 * Suspends until the server acknowledges the multi-path write, in which all given paths are
 * applied together. A null value in the map deletes the child at that path.
 */
private suspend fun updateChildren(
    reference: DatabaseReference,
    map: Map<String, Any?>
) = suspendCancellableCoroutine<DatabaseReference> { continuation ->
    try {
        // A non-null DatabaseError is thrown to the caller as a DatabaseException. Otherwise the
        // call resumes with the reference supplied by the completion callback.
        reference.updateChildren(map) { error, databaseReference ->
            if (error != null) continuation.resumeWithException(error.toException())
            else continuation.resume(databaseReference)
        }
    } catch (exception: Exception) {
        // Errors thrown synchronously by updateChildren, such as an invalid path key or an
        // unsupported value type, are rethrown through the continuation.
        continuation.resumeWithException(exception)
    }
}

/**
 * The map keys are child paths under this reference. Resumes with the reference once the server
 * callback fires, or throws if the server reports an error.
 */
suspend fun DatabaseReference.update(type: Map<String, Any?>) = updateChildren(this, type)
