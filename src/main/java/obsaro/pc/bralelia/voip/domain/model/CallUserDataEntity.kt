/*
 * ObjectBox entity holding a call partner's profile and chat, video and voice rates, stored under
 * userId.
 */
package obsaro.pc.bralelia.voip.domain.model

import io.objectbox.annotation.Entity
import obsaro.pc.bralelia.base.data.model.BaseDBEntity

@Entity
data class CallUserDataEntity(
    val profilePicture: String,
    val braleliaId: String,
    val fullName: String,
    val userId: String,
    val level: String,
    val isBroadcaster: Boolean,
    val isCelebrity: Boolean,
    val chatRate: Float,
    val videoRate: Float,
    val voiceRate: Float,
) : BaseDBEntity(userId) {
    /**
     * Builds an empty instance: blank strings, false flags and zero rates.
     */
    constructor() : this("", "", "", "",
        "", false, false, 0f, 0f, 0f)

}
