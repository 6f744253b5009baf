package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.login.domain.model.ExpertsDomainEntity

/**
 * Keeps the list typed as ExpertsDomainEntity beside the base entities. Equality compares only that list.
 */
data class GetExpertSuggestionsResult (val experts: List<ExpertsDomainEntity>): BaseDomainComponentsResult(experts)
