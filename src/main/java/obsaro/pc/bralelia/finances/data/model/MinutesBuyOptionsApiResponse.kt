package obsaro.pc.bralelia.finances.data.model

import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.finances.domain.model.MinutesBuyOptionsApiResult
import obsaro.pc.bralelia.network.Component

/**
 * The list may be null here. components is used below without a null check, so the base class
 * exposes it as non-null.
 */
class MinutesBuyOptionsApiResponse(components: List<Component>?) :
        BaseComponentsResponse<MinutesBuyOptionsApiResult>(components) {

    override fun toDomainResult(): MinutesBuyOptionsApiResult {
        return MinutesBuyOptionsApiResult(
                components.map {
                    it.value.toDomainEntity()
                }
        )
    }
}
