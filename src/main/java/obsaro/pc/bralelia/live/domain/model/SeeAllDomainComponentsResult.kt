/*
 * Wraps the entities for a see-all listing; it adds no fields and only passes the list to the base
 * result type.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class SeeAllDomainComponentsResult (entities: List<BaseDomainEntity<out BaseUiEntity>>): BaseDomainComponentsResult(entities)
