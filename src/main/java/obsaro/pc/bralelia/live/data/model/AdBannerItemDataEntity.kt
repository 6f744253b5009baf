/*
 * Maps a nullable ad banner payload to an AdBannerItemDomainEntity with non-null values. title,
 * adId, image, watchLink, shareText and shareLink fall back to "", fullWidth to true and
 * fullHeight to false, and spanSize goes through thisOrDefaultSpan.
 */
package obsaro.pc.bralelia.live.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.live.domain.model.AdBannerItemDomainEntity

class AdBannerItemDataEntity(title: String?,
                             spanSize: Int?,
                             fullWidth: Boolean?,
                             fullHeight: Boolean?,
                             val adId: String?,
                             val icon: String?,
                             val image: String?,
                             private val watchLink: String?,
                             private val shareText: String?,
                             private val shareLink: String?
)
    : BaseDataEntity<AdBannerItemDomainEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * Each call builds a new domain entity and leaves this data entity unchanged.
     */
    override fun toDomainEntity(): AdBannerItemDomainEntity {
        return AdBannerItemDomainEntity(
                title = title ?: "",
                spanSize = spanSize.thisOrDefaultSpan,
                fullWidth = fullWidth ?: true,
                fullHeight = fullHeight ?: false,
                adId = adId ?: "",
                icon = icon,
                image = image ?: "",
                shareText = shareText ?: "",
                watchLink = watchLink ?: "",
                shareLink = shareLink ?: ""
        )
    }
}
