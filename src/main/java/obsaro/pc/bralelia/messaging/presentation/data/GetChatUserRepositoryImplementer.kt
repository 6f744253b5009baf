/*
 * Gets an unexecuted call from the API implementer and passes it to safeApiCall, which runs it and
 * wraps the outcome as EitherErrorOr.
 */
package obsaro.pc.bralelia.messaging.presentation.data

import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

internal class GetChatUserRepositoryImplementer(val getChatUserApiImplementer: GetChatUserApiImplementer ) : GetChatUserRepository{

    override suspend fun getChatUserAPI(userId: String):EitherErrorOr<UserInfoResponse>{
        println("ai user: userId: ${userId} GetChatUserRepositoryImplementer")
        // No request is sent yet at this point.
        val getChatUserApi = getChatUserApiImplementer.getChatUserAPI(userId)
        // safeApiCall switches to the IO dispatcher itself
        return safeApiCall(getChatUserApi)
    }
}
