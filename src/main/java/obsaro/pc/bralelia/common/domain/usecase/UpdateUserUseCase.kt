/*
 * Sends an update-user request through UserRepository. On success it saves the returned token as
 * the auth token and the returned user as the cached current user, then returns the same result,
 * so later requests use the new credentials.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.data.model.UpdateUserResult
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class UpdateUserUseCase(
    private val userRepository: UserRepository
) : EitherUserCaseFolded<UpdateUserResult, UpdateUserUseCase.Param>() {
    override suspend fun run(params: Param): EitherErrorOr<UpdateUserResult> {
        val result = userRepository.updateUser(params.userUpdateRequest)

        when (result) {
            is EitherErrorOr.Left -> {
                result.a
            }

            is EitherErrorOr.Right -> {
                // The token is stored with the "Bearer " prefix, so a token abc becomes "Bearer
                // abc".
                SharedPrefsHelper.getInstance()
                    .authToken = "Bearer ${result.b.token}"
                SharedPrefsHelper.getInstance()
                    .updateCurrentUser(result.b.user)
            }
        }
        return result
    }

    class Param(
        val userUpdateRequest: UpdateUserRequest
    )
}
