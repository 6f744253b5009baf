/*
 * An extension that wraps the receiver Result, together with a given state, in a new UiResult.
 */
@file:JvmName("UiResultKt")

package obsaro.pc.bralelia.base.presentation.model

import obsaro.pc.bralelia.network.Result

fun <T> Result<T>.toUiResult(state: T): UiResult<T> {
    return UiResult(state, this)
}
