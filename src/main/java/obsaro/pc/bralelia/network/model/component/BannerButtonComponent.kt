/*
 * Unwraps a banner button component by handing conversion to its inner payload, which Gson reads
 * from the JSON key data.
 */
package obsaro.pc.bralelia.network.model.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.live.data.model.BannerButtonDataEntity
import obsaro.pc.bralelia.live.domain.model.BannerButtonDomainEntity

class BannerButtonComponent(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    @SerializedName("data")
    val bannerButtonDataEntity: BannerButtonDataEntity
) : BaseDataEntity<BannerButtonDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    /**
     * The outer title, span and size flags go to the base class but play no part in the result.
     */
    override fun toDomainEntity(): BannerButtonDomainEntity {
        return bannerButtonDataEntity.toDomainEntity()
    }
}
