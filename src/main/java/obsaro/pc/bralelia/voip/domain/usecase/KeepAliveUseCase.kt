/*
 * Unpacks Params and forwards every field to VoipRepository.keepAlive, returning its
 * KeepAliveResponse result unchanged.
 */
package obsaro.pc.bralelia.voip.domain.usecase

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.data.model.KeepAliveResponse
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class KeepAliveUseCase(private val voipRepository: VoipRepository) :
    EitherUserCaseFolded<KeepAliveResponse, KeepAliveUseCase.Params>() {


    override suspend fun run(params: KeepAliveUseCase.Params): EitherErrorOr<KeepAliveResponse> {
        // Arguments go by position, and keepAlive takes type fifth while Params lists it second.
        // Each field is mapped here by name, so reordering either list means updating this call.
        return voipRepository.keepAlive(
            params.callId,
            params.callDone,
            params.callInit,
            params.duration,
            params.type,
            params.sendMissedCall,
            params.callFailure
        )
    }

    data class Params(
        val callId: String,
        val type: String,
        val callDone: Boolean,
        val callInit: Boolean,
        val duration: Int,
        val sendMissedCall: Boolean,
        val callFailure: Boolean
    )
}
