/*
 * Builds the broadcast domain result from the converted components plus extraData. extraData is
 * already a domain type and is passed on unchanged, null included.
 */
package obsaro.pc.bralelia.live.data.response

import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.network.Component

class GetBroadcastApiResponse(
    components: List<Component>?,
    private val extraData: GetBroadcastDomainComponentsResult.ExtraData?
) : BaseComponentsResponse<GetBroadcastDomainComponentsResult>(components) {
    override fun toDomainResult(): GetBroadcastDomainComponentsResult =
        GetBroadcastDomainComponentsResult(
            entities = components.map {
                it.value.toDomainEntity()
            },
            extraData = extraData
        )
}
