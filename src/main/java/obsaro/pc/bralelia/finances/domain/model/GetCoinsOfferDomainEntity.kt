/*
 * Passes a list of domain entities, each typed to some BaseUiEntity subtype, straight to
 * BaseDomainComponentsResult and adds no fields of its own.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class GetCoinsOfferDomainEntity(
	entities: List<BaseDomainEntity<out BaseUiEntity>>,
) : BaseDomainComponentsResult(entities)
