/*
 * Holds an already built FinancesGeneralInfoEntity together with a title and span size.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.finances.presentation.model.FinancesGeneralInfoEntity

class FinancesGeneralInfoDomainEntity(
    title: String,
    spanSize: Int,
    private val financesGeneralInfoModel: FinancesGeneralInfoEntity
) : BaseDomainEntity<FinancesGeneralInfoEntity>(title, spanSize = spanSize) {
    /**
     * Returns the stored entity itself rather than a new one, so the title and spanSize given here
     * do not reach it.
     */
    override fun toUiEntity(): FinancesGeneralInfoEntity = financesGeneralInfoModel
}
