/*
 * Maps a nullable banner button payload to a BannerButtonDomainEntity. Missing strings become "",
 * both size flags default to false and spanSize goes through thisOrDefaultSpan.
 */
package obsaro.pc.bralelia.live.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.live.domain.model.BannerButtonDomainEntity

class BannerButtonDataEntity(
        val id: String,
        title: String?,
        spanSize: Int?,
        fullWidth: Boolean?,
        fullHeight: Boolean?,
        val subtitle: String?,
        private val bgColor: String?,
        private val link: String?,
        val action: Int?)
    : BaseDataEntity<BannerButtonDomainEntity>(title, spanSize, fullWidth, fullHeight) {


    override fun toDomainEntity(): BannerButtonDomainEntity {
        return BannerButtonDomainEntity(
                id = id,
                fullWidth = fullWidth ?: false,
                fullHeight = fullHeight ?: false,
                title = title ?: "",
                spanSize = spanSize.thisOrDefaultSpan,
                subtitle = subtitle ?: "",
                bgColor = bgColor thisOr "#00ACEE",
                link = link ?: "",
                action = action thisOr -1
        )
    }
}
