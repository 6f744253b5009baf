/*
 * Sends a connection action with a list of ids to the user repository rather than the live one,
 * and returns that call's base response or error unchanged.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class ConnectionActionApiUseCase(private val userRepository: UserRepository) :
    EitherUserCaseFolded<BaseResponse, ConnectionActionApiUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<BaseResponse> {
        return userRepository.connectionApi(params.action, params.ids)
    }


    /**
     * The integer action and the list of ids reach the repository as given; an empty or duplicated
     * list is not filtered here.
     */
    class Params(val action: Int, val ids: List<String>)
}
