/*
 * Domain placeholder with the same layout values as EmptyComponent; its UI conversion yields an
 * EmptyUiEntity.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity

class EmptyDomainEntity : BaseDomainEntity<EmptyUiEntity>("", 6, fullWidth = true, fullHeight = true) {

    override fun toUiEntity(): EmptyUiEntity {
        return EmptyUiEntity("")
    }
}
