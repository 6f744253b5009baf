/*
 * Connects the settings screens to the settings use cases. getRemoteSettings and updateSettings
 * start their use cases on viewModelScope. The screen reads the stored section through
 * observeLiveData, which goes straight to the repository, and not from the use case results. A
 * Result.NetworkError from either call becomes a NetworkErrorSnackbar command on commands. Other
 * failure kinds are ignored.
 */
package obsaro.pc.bralelia.settings.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.SingleLiveEvent
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository
import obsaro.pc.bralelia.settings.domain.usecase.SettingsUseCase
import obsaro.pc.bralelia.settings.domain.usecase.UpdateSettingsUseCase

class RemoteSettingsViewModel(
    private val settingsUseCase: SettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    val commands = SingleLiveEvent<Command>()

    fun getRemoteSettings(settingsType:String){
        val params = SettingsUseCase.Params(settingsType)
        settingsUseCase(params,
                onFailure = {if (it is Result.NetworkError) commands.value = Command.NetworkErrorSnackbar},
                scope = viewModelScope)
    }

    fun observeLiveData(type: String): ObjectBoxLiveData<SectionDomainEntity> = settingsRepository.getLocalSettings(type)


    fun updateSettings(type: String, settingsRequest: SettingsRequest) {
        val params = UpdateSettingsUseCase.Params(type, settingsRequest)
        updateSettingsUseCase.invoke(params,
                onFailure = {if (it is Result.NetworkError) commands.value = Command.NetworkErrorSnackbar},
                scope = viewModelScope)
        // Changing freeConsultation also sends an analytics event. The event is not inside the
        // onFailure callback, so it is sent whatever the update's outcome. Any value other than
        // the exact string "true" sends Disabled.
        if (settingsRequest.name == "freeConsultation") {
            val event = if (settingsRequest.value == "true") Analytics.Event.FreeIntro.Enabled("settings") else Analytics.Event.FreeIntro.Disabled("settings")
            fireServerEvent(event)
        }
    }


    sealed class Command {
        object NetworkErrorSnackbar : Command()
    }
}
