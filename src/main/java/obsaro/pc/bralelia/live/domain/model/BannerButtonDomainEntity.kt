/*
 * Holds a banner button's data and converts it to BannerButtonUiEntity, passing the layout fields
 * through BaseDomainEntity.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.live.presentation.model.BannerButtonUiEntity

/**
 * action is -1 whenever a caller omits it, and toUiEntity passes it on unchanged.
 */
class BannerButtonDomainEntity(val id: String, fullWidth: Boolean, fullHeight: Boolean,
                               title: String, spanSize: Int, val subtitle: String, private val bgColor: String,
                               private val link: String, val action: Int = -1)
    : BaseDomainEntity<BannerButtonUiEntity>(title, spanSize, fullWidth, fullHeight) {

    override fun toUiEntity(): BannerButtonUiEntity = BannerButtonUiEntity(id, fullWidth,
            fullHeight, title, spanSize, subtitle, bgColor, link, action)
}
