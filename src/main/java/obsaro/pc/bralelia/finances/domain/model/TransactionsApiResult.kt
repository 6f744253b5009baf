/*
 * Collects transaction entities into one components result and types the list as
 * TransactionDomainEntity.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

class TransactionsApiResult(
	entities: List<TransactionDomainEntity>,
) : BaseDomainComponentsResult(entities)
