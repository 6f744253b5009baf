/*
 * Builds a StatusModelDomain from a StatusModelData and the layout fields. A null title, subtitle
 * or image becomes an empty string.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.data.model.StatusModelData
import obsaro.pc.bralelia.common.domain.model.StatusModelDomain
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class StatusComponent(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val data: StatusModelData
) : BaseDataEntity<StatusModelDomain>(title, spanSize, fullWidth, fullHeight) {

    override fun toDomainEntity(): StatusModelDomain {
        return StatusModelDomain(
            title = title ?: "",
            spanSize = spanSize.thisOrDefaultSpan,
            subtitle = data.subtitle ?: "",
            image = data.image ?: ""
        ).apply {
            // The layout flags are assigned after construction rather than passed in. When absent,
            // both become true, so a status fills the full width and height unless told otherwise.
            this.fullWidth = this@StatusComponent.fullWidth ?: true
            this.fullHeight = this@StatusComponent.fullHeight ?: true
        }
    }

}
