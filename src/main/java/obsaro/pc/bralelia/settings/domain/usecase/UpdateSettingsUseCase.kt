/*
 * Wraps the repository's settings update as a use case: run forwards the type and request body
 * from Params to updateSettings and returns its error-or-response result as is.
 */
package obsaro.pc.bralelia.settings.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository

class UpdateSettingsUseCase(private val settingsRepository: SettingsRepository) :
    EitherUserCaseFolded<BaseResponse, UpdateSettingsUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<BaseResponse> {
        return settingsRepository.updateSettings(params.type, params.settingsRequest)
    }

    /**
     * Bundles both inputs, since run takes a single params object.
     */
    class Params(val type: String, val settingsRequest: SettingsRequest)
}
