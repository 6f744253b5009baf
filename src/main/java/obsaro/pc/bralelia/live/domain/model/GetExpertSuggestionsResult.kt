package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.login.domain.model.ExpertsDomainEntity

/**
 * Overrides entities to narrow the list to ExpertsDomainEntity. Equality compares only that list.
 */
data class GetExpertSuggestionsResult (override val entities: List<ExpertsDomainEntity>): BaseDomainComponentsResult(entities)
