/*
 * Extends the base result, which carries a list of domain entities, with an eligibility flag, a
 * Double buy cost and a purchase product string.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class BuyBroadDomainComponentsResult(entities: List<BaseDomainEntity<out BaseUiEntity>>,
                                     val isEligibleToBuyBroadcast: Boolean, val buyCost: Double,
                                     val purchaseProduct: String)
    : BaseDomainComponentsResult(entities)
