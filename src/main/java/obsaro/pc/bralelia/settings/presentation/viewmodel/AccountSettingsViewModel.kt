/*
 * Runs account deactivation and logout, each by raising the loading flag, calling its use case on
 * viewModelScope, then clearing the flag on either outcome. Success emits a Logout command;
 * network failures emit a snackbar message.
 */
package obsaro.pc.bralelia.settings.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import org.koin.core.get

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.domain.usecase.DeactivateUseCase
import obsaro.pc.bralelia.common.domain.usecase.LogoutUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result

class AccountSettingsViewModel : BaseStateViewModel<None>(None) {

    fun deactivate() {
        // Loading is raised before the request starts, so the screen shows progress until
        // onCompleted runs.
        stateLiveData.value = baseState.copy(true)
        // The use case is fetched from Koin on every call rather than held in a field.
        get<DeactivateUseCase>()(
            None,
            onSuccess = { _: BaseResponse ->
                onCompleted()
                onSuccess()
            },
            onFailure = { error: Result.Error ->
                onCompleted()
                onFailure(error)
            },
            scope = viewModelScope
        )
    }

    fun logout() {
        stateLiveData.value = baseState.copy(true)
        get<LogoutUseCase>()(
            None,
            onSuccess = { _: BaseResponse ->
                onCompleted()
                onSuccess()
            },
            onFailure = { error: Result.Error ->
                onCompleted()
                onFailure(error)
            },
            scope = viewModelScope
        )
    }

    // Clears the loading flag once the request has finished.
    private fun onCompleted() {
        stateLiveData.value = baseState.copy(false)
    }

    /**
     * Only NetworkError produces feedback; any other Result.Error subtype fires no command.
     */
    private fun onFailure(result: Result.Error) {
        when (result) {
            is Result.NetworkError -> {
                fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.internet_connection_problem))
            }
        }
    }

    /**
     * Deactivation and logout both end here, so the screen handles both with the same Logout
     * command.
     */
    private fun onSuccess() {
        fireCommand(Command.Logout)
    }

    sealed class Command : BaseSingleEventCommands() {
        object Logout : Command()
    }
}
