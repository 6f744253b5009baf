package obsaro.pc.bralelia.live.data.response

import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.network.Component

class SeeAllApiResponse(
    components: List<Component>
) : BaseComponentsResponse<SeeAllDomainComponentsResult>(components) {
    /**
     * Carries only the components, each converted to its domain entity in order.
     */
    override fun toDomainResult(): SeeAllDomainComponentsResult = SeeAllDomainComponentsResult(
        entities = components.map {
            it.value.toDomainEntity()
        }
    )
}
