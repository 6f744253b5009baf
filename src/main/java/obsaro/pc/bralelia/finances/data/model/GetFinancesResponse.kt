/*
 * Maps each component's value to its domain entity in list order, then bundles that list with the
 * optional extra data into a GetFinancesResult. A null extraData passes through unchanged.
 */
package obsaro.pc.bralelia.finances.data.model

import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.finances.domain.model.GetFinancesResult
import obsaro.pc.bralelia.network.Component

class GetFinancesResponse(components: List<Component>, private val extraData: GetFinancesResult.ExtraData?) : BaseComponentsResponse<GetFinancesResult>(components) {

    override fun toDomainResult(): GetFinancesResult {
        return GetFinancesResult(components.map {
            it.value.toDomainEntity()
        }, extraData)
    }
}
