/*
 * Uploads a registration token to the server, but only when it differs from the token stored in
 * shared preferences and a user is logged in.
 */
package obsaro.pc.bralelia.main.domain

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class SendRegTokenToServerUseCase(
        private val authenticationRepository: AuthenticationRepository
) : EitherUserCaseFolded<BaseResponse, String>() {

    override suspend fun run(params: String): EitherErrorOr<BaseResponse> {
        val instance = SharedPrefsHelper.getInstance()
        // An unchanged token or a logged-out user skips the network call, and the skip is returned
        // as a Left with a default Result.Error, so callers see it as a failure.
        return if (instance.getFirebaseRegToken() != params
                && instance.isUserLoggedIn()
        ) {
            authenticationRepository.sendRegTokenToServer(params)
        } else {
            EitherErrorOr.Left(Result.Error())
        }
    }
}
