/*
 * Holds either a Result.Error (Left) or a success value (Right), and fold runs the matching
 * handler.
 */
package obsaro.pc.bralelia.network

sealed class EitherErrorOr<out R> {

    data class Left(val a: Result.Error) : EitherErrorOr<Nothing>()
    data class Right<R>(val b: R) : EitherErrorOr<R>()

    val isLeft get() = this is Left
    val isRight get() = this is Right<R>

    fun left(a: Result.Error) = Left(a)
    fun <R> right(b: R) = Right(b)

    /**
     * Both handlers default to doing nothing, so callers can pass just one; their return values
     * are discarded.
     */
    fun fold(onFailure: (Result.Error) -> Any = {}, onSuccess: (R) -> Any = {}) {
        when (this) {
            is Left -> onFailure(a)
            is Right -> onSuccess(b)
        }
    }
}
