/*
 * Gson wrapper that reads the badge counters from the reply's "badges" object.
 */
package obsaro.pc.bralelia.profile.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity

class AppCountersResponse(
    @SerializedName("badges")
    val appBadgesDataEntity: AppBadgesDataEntity
)
