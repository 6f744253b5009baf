/*
 * Data-layer placeholder with an empty title and span 6 at full width and height; it converts into
 * an EmptyDomainEntity.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity

class EmptyComponent : BaseDataEntity<BaseDomainEntity<out EmptyUiEntity>>(
    "", 6, fullWidth = true, fullHeight = true
) {
    override fun toDomainEntity(): EmptyDomainEntity {
        return EmptyDomainEntity()
    }
}
