/*
 * Pairs a state value with the Result it came from, and is covariant in T.
 */
package obsaro.pc.bralelia.base.presentation.model

import obsaro.pc.bralelia.network.Result

data class UiResult<out T>(
        val state: T,
        val result: Result<T>)
