/*
 * Collects WithdrawalSolutionDomainEntity items into one components result with no extra fields.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

class WithdrawalSolutionApiResult(
	entities: List<WithdrawalSolutionDomainEntity>,
) : BaseDomainComponentsResult(entities)
