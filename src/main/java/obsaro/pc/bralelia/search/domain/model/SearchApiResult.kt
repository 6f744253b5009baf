/*
 * Wraps the mixed list of domain entities from a search, so the shared components-result base
 * class can carry them onward.
 */
package obsaro.pc.bralelia.search.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class SearchApiResult(
    domainEntities: List<BaseDomainEntity<out BaseUiEntity>>
) : BaseDomainComponentsResult(domainEntities)
