/*
 * Holds either a failure value (Left) or a success value (Right); flatMap and map chain steps so
 * that the first Left skips all later ones.
 */
package obsaro.pc.bralelia.network

sealed class Either<out L, out R> {

    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    val isRight get() = this is Right<R>
    val isLeft get() = this is Left<L>

    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)

    /**
     * Returns whatever the chosen callback returns; the default callbacks return Unit.
     */
    fun fold(onFailure: (L) -> Any = {}, onSuccess: (R) -> Any = {}): Any =
        when (this) {
            is Left -> onFailure(a)
            is Right -> onSuccess(b)
        }
}


/**
 * Composes left to right, so (g c h)(x) is h(g(x)).
 */
infix fun <A, B, C> ((A) -> B).c(f: (B) -> C): (A) -> C = { f(this(it)) }

infix fun <T, R> EitherErrorOr<R>.flatMap(fn: (R) -> EitherErrorOr<T>): EitherErrorOr<T> =
        when (this) {
            is EitherErrorOr.Left -> EitherErrorOr.Left(a)
            is EitherErrorOr.Right -> fn(b)
        }

fun <R> EitherErrorOr<R>.getOrElse(value: R): R =
        when (this) {
            is EitherErrorOr.Left -> value
            is EitherErrorOr.Right -> b
        }


/**
 * Wraps fn's result with right and reuses flatMap, so a Left passes through and fn never runs.
 */
infix fun <T, R> EitherErrorOr<R>.map(fn: (R) -> T): EitherErrorOr<T> = this flatMap (fn c ::right)
