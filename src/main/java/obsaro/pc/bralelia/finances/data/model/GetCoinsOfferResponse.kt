package obsaro.pc.bralelia.finances.data.model

import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.network.Component

class GetCoinsOfferResponse(components: List<Component>) : BaseComponentsResponse<GetCoinsOfferDomainEntity>(components) {
    override fun toDomainResult(): GetCoinsOfferDomainEntity {
        // One domain entity per component, in list order. An empty list gives an empty result.
        return GetCoinsOfferDomainEntity(components.map {
            it.value.toDomainEntity()
        })
    }
}
