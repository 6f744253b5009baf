/*
 * Models a call outcome as a sealed result: Success wraps data, Pending carries none, and each
 * failure extends the open Error class, whose mutable dataSource defaults to -1, so callers can
 * match Error for any failure.
 */
package obsaro.pc.bralelia.network

import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.UiResult
import obsaro.pc.bralelia.common.presentation.extensions.addEmptyLayout
import obsaro.pc.bralelia.network.model.ApiError

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    object Pending : Result<Nothing>()

    open class Error(var dataSource: Int = -1) : Result<Nothing>()

    data class NetworkError(val param: String? = null) : Error() {
        // Falls back to a network error layout when the state has nothing but empty layouts.
        fun generateNetworkErrorOrList(uiResult: UiResult<List<BaseUiEntity>>): List<BaseUiEntity> {
            // An empty state also passes this all check, so it too gets the network error layout.
            return if (uiResult.state.all { it is EmptyLayoutUiEntity }) {
                emptyList<BaseUiEntity>().addEmptyLayout(EmptyLayoutUiEntity.generateNetworkError())
            } else {
                uiResult.state
            }
        }
    }

    data class IOError(val message: String) : Error()
    data class ServerError(val apiError: ApiError) : Error() {
        fun getErrorMessage() = apiError.message ?: ""
    }
    data class Exception(val throwable: Throwable) : Error()
    /**
     * Inside Result the name Exception means the nested class above, so the platform type needs
     * its full name.
     */
    data class ExceptionError(val exception: java.lang.Exception) : Error()
}
