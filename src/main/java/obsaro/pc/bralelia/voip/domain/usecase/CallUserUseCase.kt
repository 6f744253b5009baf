/*
 * Passes the CallUserRequest held in Params unchanged to VoipRepository.callUser and returns its
 * String result as is, adding no logic of its own.
 */
package obsaro.pc.bralelia.voip.domain.usecase

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.data.model.CallUserRequest
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class CallUserUseCase(private val voipRepository: VoipRepository) :
    EitherUserCaseFolded<String, CallUserUseCase.Params>() {


    override suspend fun run(params: CallUserUseCase.Params): EitherErrorOr<String> {
        return voipRepository.callUser(params.callUserRequest)
    }

    data class Params(
        val callUserRequest: CallUserRequest
    )
}
