package obsaro.pc.bralelia.network

/**
 * Composition: (f c g)(x) is g(f(x)).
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
 * Left passes through untouched; a Right's result is rewrapped in Right.
 */
infix fun <T, R> EitherErrorOr<R>.map(fn: (R) -> T): EitherErrorOr<T> = this flatMap (fn c ::right)
