/*
 * Asks the user repository for a free consultation with one user, passing the id from Params and
 * returning the repository's error-or-result value unchanged.
 */
package obsaro.pc.bralelia.profile.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.model.freeconsultation.RequestFreeConsultationResult

/**
 * Requests a free consultation with the user whose id is passed in
 */
class RequestFreeConsultationUseCase(private val userRepository: UserRepository) :
    EitherUserCaseFolded< RequestFreeConsultationResult, RequestFreeConsultationUseCase.Params>() {

    class Params(val userId: String)

    /**
     * No check on the id happens here, so an empty or unknown id goes straight to the repository.
     */
    override suspend fun run(params: Params): EitherErrorOr<RequestFreeConsultationResult> {
        return userRepository.requestFreeConsultation(userId = params.userId)
    }


}
