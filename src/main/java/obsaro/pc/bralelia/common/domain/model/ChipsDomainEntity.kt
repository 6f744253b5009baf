/*
 * Wraps a titled list of chip labels and converts it to a ChipsEntity whose list field receives
 * the items as given.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.model.ChipsEntity

class ChipsDomainEntity(
    title: String,
    spanSize: Int,
    private val items: List<String>
) : BaseDomainEntity<ChipsEntity>(title, spanSize = spanSize) {
    override fun toUiEntity(): ChipsEntity = ChipsEntity(
        title = title,
        spanSize = spanSize,
        list = items
    )
}
