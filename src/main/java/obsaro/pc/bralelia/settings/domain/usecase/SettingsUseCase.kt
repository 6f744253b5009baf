/*
 * Wraps the repository's remote settings fetch as a use case: run passes the requested settings
 * type straight through and returns the repository's error-or-response result unchanged.
 */
package obsaro.pc.bralelia.settings.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository

class SettingsUseCase(private val settingsRepository: SettingsRepository) :
    EitherUserCaseFolded<BaseResponse, SettingsUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<BaseResponse> {
        return settingsRepository.getRemoteSettings(params.settingsType)
    }

    class Params(val settingsType: String)
}
