/*
 * Asks the VoIP repository for free consultation seconds for a pair of users and returns its
 * EitherErrorOr result unchanged.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.data.model.GetFreeConsultationResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class GetFreeConsultationUseCase(private val voipRepository: VoipRepository) :
    EitherUserCaseFolded<GetFreeConsultationResponse.TypeValue, GetFreeConsultationUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<GetFreeConsultationResponse.TypeValue> {
        // All three ids are Strings passed by position, so a swapped order would still compile.
        return voipRepository.freeSeconds(params.otherUserId, params.callerId, params.receiverId)
    }

    class Params(val otherUserId: String, val callerId: String, val receiverId: String)
}
