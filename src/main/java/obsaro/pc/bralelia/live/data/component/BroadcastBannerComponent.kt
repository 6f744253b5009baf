/*
 * Wraps a BroadcastBannerDataEntity as a layout component and hands title, spanSize and the size
 * flags to BaseDataEntity, turning a null title into "" and passing spanSize through
 * thisOrDefaultSpan.
 */
package obsaro.pc.bralelia.live.data.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.live.data.model.BroadcastBannerDataEntity
import obsaro.pc.bralelia.live.domain.model.BroadcastBannerDomainEntity

class BroadcastBannerComponent(title: String?,
                               spanSize: Int?,
                               val data: BroadcastBannerDataEntity,
                               fullWidth: Boolean?,
                               fullHeight: Boolean?
                               )
    : BaseDataEntity<BroadcastBannerDomainEntity>(
        title = title ?: "",
        spanSize = spanSize.thisOrDefaultSpan,
        fullWidth = fullWidth, fullHeight = fullHeight) {

    /**
     * Conversion goes wholly to data, so the layout values given to this component are not used in
     * the resulting BroadcastBannerDomainEntity.
     */
    override fun toDomainEntity(): BroadcastBannerDomainEntity {
        return data.toDomainEntity()
    }

}
