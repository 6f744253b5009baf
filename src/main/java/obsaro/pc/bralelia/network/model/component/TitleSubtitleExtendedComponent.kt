/*
 * Gson reads the JSON "data" field into TitleSubtitleExtendedDataEntity, which builds the
 * TitleSubtitleDomainEntity. This component then sets only the two layout flags on the result.
 */
package obsaro.pc.bralelia.network.model.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.TitleSubtitleDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.live.data.model.TitleSubtitleExtendedDataEntity

class TitleSubtitleExtendedComponent(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    @SerializedName("data") val titleSubtitleExtendedDataModel: TitleSubtitleExtendedDataEntity
): BaseDataEntity<TitleSubtitleDomainEntity>(title = title ?: "", spanSize = spanSize.thisOrDefaultSpan, fullWidth = fullWidth,  fullHeight = fullHeight) {
    override fun toDomainEntity(): TitleSubtitleDomainEntity {
        // A missing fullWidth becomes true and a missing fullHeight becomes false. This matches
        // TimedButtonComponent, while StatusComponent defaults fullHeight to true.
        return titleSubtitleExtendedDataModel.toDomainEntity().apply {
            this.fullWidth = this@TitleSubtitleExtendedComponent.fullWidth ?: true
            this.fullHeight = this@TitleSubtitleExtendedComponent.fullHeight ?: false
        }
    }
}
