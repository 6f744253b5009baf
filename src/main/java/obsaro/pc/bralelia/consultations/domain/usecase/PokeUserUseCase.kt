/*
 * Pokes a user for a call while guarding that call's poke flag: the flag is cleared, the user
 * repository sends the poke, and the flag is set back only if the result is Left. The result is
 * returned unchanged.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class PokeUserUseCase(private val userRepository: UserRepository,
                      private val consultationsRepository: ConsultationsRepository) :
        EitherUserCaseFolded<BaseResponse, PokeUserUseCase.Param>() {

    override suspend fun run(params: Param): EitherErrorOr<BaseResponse> {
        // Clearing the flag before the request keeps it false while the request runs, and after a
        // success it stays false.
        consultationsRepository.updateCanPoke(params.callId, false)
        val result = userRepository.pokeUser(params.userId, params.callId, params.recentType)
        // Allow poking again when the request failed
        if (result.isLeft)
            consultationsRepository.updateCanPoke(params.callId, true)
        return result
    }

    data class Param(
            val userId: String,
            val callId: String,
            val recentType: String,
    )
}
