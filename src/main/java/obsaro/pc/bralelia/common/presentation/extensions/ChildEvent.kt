/*
 * Wraps one database change notification with its payload: a data change, a child added, changed,
 * moved or removed, or a cancellation carrying an exception. Callers can then transform or unwrap
 * it without a when over every case. mapEvent keeps the event kind while converting the payload,
 * mapValue extracts a converted payload, and toEitherErrorOr turns the event into the network
 * layer's error-or-value type.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

sealed class ChildEvent<R : Any>(val v: R) {
    data class Cancelled<R : Any>(val databaseError: Exception) : ChildEvent<R>(Any() as R)
    data class DataChanged<R : Any>(val value: R) : ChildEvent<R>(value)
    data class ChildAdded<R : Any>(val value: R) : ChildEvent<R>(value)
    data class ChildChanged<R : Any>(val value: R) : ChildEvent<R>(value)
    data class ChildMoved<R : Any>(val value: R) : ChildEvent<R>(value)
    data class ChildRemoved<R : Any>(val value: R) : ChildEvent<R>(value)

    /**
     * Rebuilds the same subclass around transformation(value); a Cancelled event is never
     * transformed and just carries its exception over to the new type.
     */
    fun <T : Any> mapEvent(transformation: (R) -> T): ChildEvent<T> {
        return if (this is ChildEvent.Cancelled<R>)
            ChildEvent.Cancelled<T>(databaseError)
        else if (this is ChildEvent.DataChanged<R>)
            ChildEvent.DataChanged(transformation(value))
        else if (this is ChildEvent.ChildChanged<R>)
            ChildEvent.ChildChanged(transformation(value))
        else if (this is ChildEvent.ChildMoved<R>)
            ChildEvent.ChildMoved(transformation(value))
        else if (this is ChildEvent.ChildAdded<R>)
            ChildEvent.ChildAdded(transformation(value))
        else if (this is ChildEvent.ChildRemoved<R>)
            ChildEvent.ChildRemoved(transformation(value))
        else
            throw NoWhenBranchMatchedException()
    }

    /**
     * Cancelled yields null, but if T is nullable a null result can also come from the
     * transformation itself.
     */
    fun <T> mapValue(transformation: (R) -> T): T? {
        return if (this is ChildEvent.Cancelled<R>)
            null
        else if (this is ChildEvent.DataChanged<R>)
            transformation(value)
        else if (this is ChildEvent.ChildChanged<R>)
            transformation(value)
        else if (this is ChildEvent.ChildMoved<R>)
            transformation(value)
        else if (this is ChildEvent.ChildAdded<R>)
            transformation(value)
        else if (this is ChildEvent.ChildRemoved<R>)
            transformation(value)
        else
            throw NoWhenBranchMatchedException()
    }

    /**
     * Cancelled becomes Left with its exception wrapped in Result.Exception; every other kind
     * becomes Right with the payload held in v.
     */
    fun toEitherErrorOr(): EitherErrorOr<R> {
        return if (this is ChildEvent.Cancelled<R>)
            EitherErrorOr.Left(Result.Exception(this.databaseError))
        else
            EitherErrorOr.Right(this.v)
    }
}
