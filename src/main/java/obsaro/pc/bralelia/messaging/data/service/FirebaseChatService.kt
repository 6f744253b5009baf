/*
 * Reads and writes chat data in the Firebase Realtime Database under the "Chats", "RecentChat" and
 * "Users" nodes. One-shot reads register a single-value listener inside
 * suspendCancellableCoroutine and resume once with an EitherErrorOr (directly or through
 * toEitherErrorOr). Live reads wrap a persistent listener in callbackFlow, push ChildEvent values
 * with trySendBlocking, and detach the listener in awaitClose when the collector stops. The class
 * keeps no state of its own: each call fetches the database instance and builds its own reference,
 * so calls may be made in any order.
 */
package obsaro.pc.bralelia.messaging.data.service

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent
import obsaro.pc.bralelia.common.presentation.extensions.FirebaseResult
import obsaro.pc.bralelia.common.presentation.extensions.Listener
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.messaging.data.model.ChatItemEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

/**
 * Stateless; every method builds its query from FirebaseDatabase.getInstance() on each call, so
 * one instance can be shared freely.
 */
class FirebaseChatService {

    /**
     * Takes up to limit items whose date is at least startingFromDate, keeping the latest ones:
     * with 50 matches and limit 20, the 20 with the largest dates.
     */
    suspend fun getFirstItems(
        chatKey: String,
        startingFromDate: Long,
        limit: Int
    ): EitherErrorOr<MutableList<ChatItemEntity>> {
        val database = FirebaseDatabase.getInstance()
        // Firebase range bounds are doubles, so the Long date is widened; limitToLast picks from
        // the high end of the date order.
        val query = database.getReference("Chats").child(chatKey).orderByChild("date")
            .startAt(startingFromDate.toDouble()).limitToLast(limit)
        return suspendCancellableCoroutine { continuation ->
            val listener = Listener { result ->
                when (result) {
                    is FirebaseResult.Success -> try {
                        // Children pass through a HashSet before mapping, so the list does not
                        // keep the query's date order and callers must sort if they need it;
                        // children that deserialize to null are dropped.
                        val items = result.snapshot.children.toHashSet().mapNotNull {
                            it.getValue(ChatItemEntity::class.java)
                        }.toMutableList()
                        continuation.resume(EitherErrorOr.Right(items))
                    } catch (e: Exception) {
                        // A deserialization failure inside the callback becomes a Left rather than
                        // escaping on the listener's thread.
                        continuation.resume(EitherErrorOr.Left(Result.Exception(e)))
                    }
                    is FirebaseResult.Failure -> continuation.resume(
                        EitherErrorOr.Left(
                            Result.Exception(result.error.toException())
                        )
                    )
                }
            }
            query.addListenerForSingleValueEvent(listener)
            // Detaching on cancellation stops a late snapshot from resuming a continuation that
            // has already been cancelled.
            continuation.invokeOnCancellation { query.removeEventListener(listener) }
        }
    }

    /**
     * The flow stays open until the collector cancels; missing values and errors arrive as
     * Cancelled events, not as flow termination.
     */
    @ExperimentalCoroutinesApi
    suspend fun getInitializationAsFlow(currentUserId: String, otherUserId: String): Flow<ChildEvent<String>> {
        val database = FirebaseDatabase.getInstance()
        val reference = database.getReference("RecentChat").child(currentUserId)
            .child(otherUserId).child("initializatorId")
        return callbackFlow {
            val listener = Listener { result ->
                when (result) {
                    is FirebaseResult.Success -> try {
                        val initializatorId = result.snapshot.getValue(String::class.java)
                        if (initializatorId != null) {
                            // trySendBlocking blocks the callback thread until the channel accepts
                            // the event, so no change is dropped when the collector is slow.
                            trySendBlocking(ChildEvent.DataChanged(initializatorId))
                        } else {
                            // A missing initializatorId node yields a null value, reported as
                            // Cancelled with a NullPointerException while the listener stays
                            // attached.
                            trySendBlocking(ChildEvent.Cancelled(NullPointerException()))
                        }
                    } catch (e: Exception) {
                        trySendBlocking(ChildEvent.Cancelled(e))
                    }
                    is FirebaseResult.Failure -> trySendBlocking(
                        ChildEvent.Cancelled(
                            result.error.toException()
                        )
                    )
                }
            }
            reference.addValueEventListener(listener)
            awaitClose {
                // Removing the listener here is what stops Firebase updates once collection ends;
                // without it the listener would outlive the flow.
                reference.removeEventListener(listener)
            }
        }
    }

    /**
     * Pages backwards through a chat by negativeTimestamp, returning at most limit items in
     * ascending negativeTimestamp order.
     */
    suspend fun getMoreMessages(
        chatKey: String, startingFromDate: Long,
        lastDeletedDate: Long,
        limit: Int
    ): EitherErrorOr<MutableList<ChatItemEntity>> {
        val database = FirebaseDatabase.getInstance()
        val query =
            database.getReference("Chats").child(chatKey).orderByChild("negativeTimestamp")
                .startAt(-startingFromDate.toDouble() + 1).endAt(-lastDeletedDate.toDouble()).limitToFirst(limit)
        return suspendCancellableCoroutine { continuation ->
            val listener = Listener { result ->
                when (result) {
                    is FirebaseResult.Success -> try {
                        val children = result.snapshot.children
                        // As in getFirstItems, the HashSet discards the query order and null
                        // entries are dropped.
                        val items = children.toHashSet().mapNotNull {
                            it.getValue(ChatItemEntity::class.java)
                        }.toMutableList()
                        continuation.resume(EitherErrorOr.Right(items))
                    } catch (e: Exception) {
                        continuation.resume(EitherErrorOr.Left(Result.Exception(e)))
                    }
                    is FirebaseResult.Failure -> continuation.resume(
                        EitherErrorOr.Left(
                            Result.Exception(result.error.toException())
                        )
                    )
                }
            }
            query.addListenerForSingleValueEvent(listener)
            continuation.invokeOnCancellation { query.removeEventListener(listener) }
        }
    }

    /**
     * Reads the RecentChat entry for the pair once; a missing entry comes back as a Left, because
     * Cancelled(NullPointerException) passes through toEitherErrorOr.
     */
    suspend fun getRecentChat(currentUserId: String, otherUserId: String): EitherErrorOr<RecentChatFireBase> {
        val database = FirebaseDatabase.getInstance()
        val query = database.getReference("RecentChat").child(currentUserId).child(otherUserId)
        // The explicit ChildEvent type lets every branch resume with the same event type before
        // the single conversion to EitherErrorOr.
        return suspendCancellableCoroutine<ChildEvent<RecentChatFireBase>> { continuation ->
            val listener = Listener { result ->
                when (result) {
                    is FirebaseResult.Success -> try {
                        val recentChat = result.snapshot.getValue(RecentChatFireBase::class.java)
                        if (recentChat != null)
                            continuation.resume(ChildEvent.DataChanged(recentChat))
                        else
                            continuation.resume(ChildEvent.Cancelled(NullPointerException()))
                    } catch (e: Exception) {
                        continuation.resume(ChildEvent.Cancelled(e))
                    }
                    is FirebaseResult.Failure ->
                        continuation.resume(ChildEvent.Cancelled(result.error.toException()))
                }
            }
            continuation.invokeOnCancellation { query.removeEventListener(listener) }
            query.addListenerForSingleValueEvent(listener)
        }.toEitherErrorOr()
    }

    /**
     * Each change to the user node becomes one EitherErrorOr emission, so the stream carries both
     * successes and failures without terminating.
     */
    @ExperimentalCoroutinesApi
    suspend fun getUserAsFlow(userId: String): Flow<EitherErrorOr<FirebaseUser>> {
        val database = FirebaseDatabase.getInstance()
        val reference = database.getReference("Users").child(userId)
        return callbackFlow<ChildEvent<FirebaseUser>> {
            val listener = Listener { result ->
                when (result) {
                    is FirebaseResult.Success -> try {
                        val user = result.snapshot.getValue(FirebaseUser::class.java)
                        if (user != null)
                            trySendBlocking(ChildEvent.DataChanged(user))
                        else
                            trySendBlocking(ChildEvent.Cancelled(NullPointerException()))
                    } catch (e: Exception) {
                        trySendBlocking(ChildEvent.Cancelled(e))
                    }
                    is FirebaseResult.Failure -> trySendBlocking(
                        ChildEvent.Cancelled(
                            result.error.toException()
                        )
                    )
                }
            }
            reference.addValueEventListener(listener)
            awaitClose {
                reference.removeEventListener(listener)
            }
        }.map { it.toEitherErrorOr() }
    }

    /**
     * Firebase fires onChildAdded first for every existing child dated at or after
     * startingFromDate, then for new ones, so collectors receive history plus live additions.
     */
    @ExperimentalCoroutinesApi
    suspend fun listenToNewItems(chatKey: String, startingFromDate: Long): Flow<ChildEvent<ChatItemEntity>> {
        val database = FirebaseDatabase.getInstance()
        val query = database.getReference("Chats").child(chatKey).orderByChild("date")
            .startAt(startingFromDate.toDouble())

        return callbackFlow {
            // addChildEventListener returns the listener it registered, kept so awaitClose can
            // detach that same object.
            val listener = query.addChildEventListener(object : ChildEventListener {
                override fun onCancelled(error: DatabaseError) {
                    // isActive guards against sending into a producer that has already been
                    // cancelled; an event that arrives after cancellation is ignored.
                    if (isActive) {
                        trySendBlocking(ChildEvent.Cancelled(error.toException()))
                        // A database error ends the flow after the Cancelled event is delivered,
                        // unlike null items below, which keep it open.
                        close()
                    }
                }

                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    if (isActive) {
                        val value = snapshot.getValue(ChatItemEntity::class.java)
                        if (value != null)
                            trySendBlocking(ChildEvent.ChildAdded(value))
                        else
                            trySendBlocking(ChildEvent.Cancelled(NullPointerException()))
                    }
                }

                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                    if (isActive) {
                        val value = snapshot.getValue(ChatItemEntity::class.java)
                        if (value != null)
                            trySendBlocking(ChildEvent.ChildChanged(value))
                        else
                            trySendBlocking(ChildEvent.Cancelled(NullPointerException()))
                    }
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                    if (isActive) {
                        val value = snapshot.getValue(ChatItemEntity::class.java)
                        if (value != null)
                            trySendBlocking(ChildEvent.ChildMoved(value))
                        else
                            trySendBlocking(ChildEvent.Cancelled(NullPointerException()))
                    }
                }

                // Removed items are decoded from the snapshot of the deleted child, so collectors
                // get the item's last content.
                override fun onChildRemoved(snapshot: DataSnapshot) {
                    if (isActive) {
                        val value = snapshot.getValue(ChatItemEntity::class.java)
                        if (value != null)
                            trySendBlocking(ChildEvent.ChildRemoved(value))
                        else
                            trySendBlocking(ChildEvent.Cancelled(NullPointerException()))
                    }
                }
            })
            awaitClose {
                query.removeEventListener(listener)
            }
        }
    }

    /**
     * Sets the unread counter for this pair to zero; the write is not rolled back if the caller is
     * cancelled, since no cancellation handler is registered.
     */
    suspend fun resetBadges(userId: String, otherUserId: String): EitherErrorOr<Void> {
        val database = FirebaseDatabase.getInstance()
        val task = database.getReference("RecentChat").child(userId).child(otherUserId).child("counter")
            .setValue(0)
        return suspendCancellableCoroutine { continuation ->
            task.addOnCompleteListener {
                if (it.isSuccessful) {
                    // A completed write carries no value, so success is reported with its empty
                    // result.
                    val result = it.result
                    continuation.resume(EitherErrorOr.Right(result))
                } else {
                    // Task.exception can be null on failure, so a RuntimeException fills in and
                    // the result is always a Left carrying an exception.
                    continuation.resume(
                        EitherErrorOr.Left(
                            Result.Exception(
                                it.exception ?: RuntimeException("Unknown task exception")
                            )
                        )
                    )
                }
            }
        }
    }
}
