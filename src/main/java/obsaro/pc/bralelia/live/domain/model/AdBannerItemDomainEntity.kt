/*
 * Holds an ad banner's display data and maps it to AdBannerUiEntity, while BaseDomainEntity keeps
 * the title, span size and size flags.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.live.presentation.model.AdBannerUiEntity

class AdBannerItemDomainEntity(title: String, spanSize: Int, fullWidth: Boolean,
                               fullHeight: Boolean, val adId: String, val icon: String?,
                               val image: String, private val shareText: String,
                               private val watchLink: String, private val shareLink: String)
    : BaseDomainEntity<AdBannerUiEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * The UI constructor takes fullWidth and fullHeight before spanSize, and watchLink before
     * shareText, unlike this constructor's order.
     */
    override fun toUiEntity(): AdBannerUiEntity =
            AdBannerUiEntity(title, fullWidth, fullHeight, spanSize, adId,
                    icon, image, watchLink, shareText, shareLink)
}
