/*
 * Logs the target and expected price at debug level, then forwards both to
 * VoipRepository.requestCallToken and returns its nullable response unchanged.
 */
package obsaro.pc.bralelia.voip.domain.usecase

import android.util.Log
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.data.model.RequestCallTokenResponse
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class RequestCallTokenUseCase(private val voipRepository: VoipRepository) :
    EitherUserCaseFolded<RequestCallTokenResponse?, RequestCallTokenUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<RequestCallTokenResponse?> {
        Log.d("toktok:", "RequestCallToken: ${params.target} ${params.expectedPrice}")
        return voipRepository.requestCallToken(params.target, params.expectedPrice)
    }

    /**
     * Holds the same two fields as CreateRoomUseCase.Params but is a separate type, so the two
     * cannot be passed in place of each other.
     */
    data class Params(val target: String, val expectedPrice : Float)
}
