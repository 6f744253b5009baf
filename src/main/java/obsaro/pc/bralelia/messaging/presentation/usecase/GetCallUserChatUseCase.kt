/*
 * Use case that fetches chat user info by passing the id in Params to GetChatUserRepository and
 * returning its error-or-result value unchanged.
 */
package obsaro.pc.bralelia.messaging.presentation.usecase

import obsaro.pc.bralelia.messaging.presentation.data.GetChatUserRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

class GetCallUserChatUseCase(private val getUserRepository: GetChatUserRepository) :
    EitherUserCaseFolded<UserInfoResponse, GetCallUserChatUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<UserInfoResponse> {
        return getUserRepository.getChatUserAPI(params.userId)
    }

    /**
     * Wraps the single user id argument in the parameter type that run takes.
     */
    data class Params(val userId: String)
}
