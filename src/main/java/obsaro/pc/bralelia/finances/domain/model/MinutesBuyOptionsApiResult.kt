/*
 * Hands a list of domain entities, each parameterised by some BaseUiEntity, unchanged to
 * BaseDomainComponentsResult and adds no fields.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class MinutesBuyOptionsApiResult(
	domainEntities: List<BaseDomainEntity<out BaseUiEntity>>,
) : BaseDomainComponentsResult(domainEntities)
