package obsaro.pc.bralelia.messaging.presentation.data

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

interface GetChatUserRepository: BaseRepository{

    /**
     * The outcome comes back as EitherErrorOr, holding either an error or the user.
     */
    suspend fun getChatUserAPI(userId: String):  EitherErrorOr<UserInfoResponse>
}
