/*
 * Logs the target at debug level, then forwards the target and the expected price to
 * VoipRepository.createRoom and returns its nullable response unchanged.
 */
package obsaro.pc.bralelia.voip.domain.usecase

import android.util.Log
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.data.model.CreateRoomResponse
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class CreateRoomUseCase(private val voipRepository: VoipRepository)
    : EitherUserCaseFolded<CreateRoomResponse?, CreateRoomUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<CreateRoomResponse?> {
        Log.d("toktok:", "CreateRoomUseCase: ${params.target}")
        return voipRepository.createRoom(params.target, params.expectedPrice)
    }

    /**
     * The expected price is passed through unchecked, so any range or sign rule must be applied by
     * the caller or the repository.
     */
    data class Params(val target: String, val expectedPrice : Float)
}
