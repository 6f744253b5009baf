/*
 * Gson wrapper for a badge-reset reply, mapping its "badges" object to the badge entity.
 */
package obsaro.pc.bralelia.profile.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity

class ResetBadgesResponse(
    @SerializedName("badges")
    val appBadgesDataEntity: AppBadgesDataEntity
)
