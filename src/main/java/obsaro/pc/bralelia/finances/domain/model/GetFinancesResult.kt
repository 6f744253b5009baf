/*
 * Pairs a components result of domain entities with optional withdrawal limits. The nested
 * ExtraData carries a minimum and maximum as floats, and extraData may be null.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class GetFinancesResult(
    entities: List<BaseDomainEntity<out BaseUiEntity>>,
    val extraData: ExtraData?
) : BaseDomainComponentsResult(entities) {

    class ExtraData(
        val minWithdrawal: Float,
        val maxWithdrawal: Float,
    )
}
