package obsaro.pc.bralelia.voip.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity

class UserInfoResponse(
    private val userData: UserData
) : BaseResponse() {

    /**
     * Arguments are positional, so their order must match the CallUserDataEntity constructor; a
     * null level becomes an empty string.
     */
    fun toDomain(): CallUserDataEntity =
        CallUserDataEntity(
            userData.profilePicture,
            userData.braleliaId,
            userData.fullName,
            userData.userId,
            userData.level ?: "",
            userData.isBroadcaster,
            userData.isCelebrity,
            userData.chatRate,
            userData.videoRate,
            userData.voiceRate
        )
}
