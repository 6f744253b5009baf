/*
 * Wraps an AdBannerItemDataEntity as a layout component and hands title, spanSize and the size
 * flags to BaseDataEntity, turning a null title into "" and passing spanSize through
 * thisOrDefaultSpan.
 */
package obsaro.pc.bralelia.live.data.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.live.data.model.AdBannerItemDataEntity
import obsaro.pc.bralelia.live.domain.model.AdBannerItemDomainEntity

class AdBannerItemComponent(title: String?,
                            spanSize: Int?,
                            val data: AdBannerItemDataEntity,
                            fullWidth: Boolean?,
                            fullHeight: Boolean?)
    : BaseDataEntity<AdBannerItemDomainEntity>(
        title = title ?: "",
        spanSize = spanSize.thisOrDefaultSpan,
        fullWidth = fullWidth, fullHeight = fullHeight) {

    /**
     * Conversion goes wholly to data, so this component's own title, span and size flags never
     * reach the domain entity.
     */
    override fun toDomainEntity(): AdBannerItemDomainEntity {
        return data.toDomainEntity()
    }

}
