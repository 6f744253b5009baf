package obsaro.pc.bralelia.live.data.response

import android.util.Log
import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.data.model.LiveResponseExtraData
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.network.Component
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class GetLiveMainResponse(
    components: List<Component>,
    @SerializedName("extraData")
    private val extraData: LiveResponseExtraData
) : BaseComponentsResponse<GetLiveMainDomainComponentsResult>(components) {
    override fun toDomainResult(): GetLiveMainDomainComponentsResult =
        GetLiveMainDomainComponentsResult(
            entities = components.map {
                it.value.toDomainEntity()
            },
            upcomingBroadcastId = extraData.upcomingBroadcastId ?: String.empty(),
            isBroadcaster = extraData.isBroadcaster ?: false,
            broadcasterCalls = extraData.broadcasterCalls ?: false,
            canAddFunds = (extraData.canAddFunds ?: false).also {
                SharedPrefsHelper.getInstance().canAddFunds = it
                // Logs the raw upcoming id, which prints "null" when it is absent rather than the
                // empty default used above.
                Log.d("toktok:", extraData.upcomingBroadcastId.toString())
            }
        )
}
