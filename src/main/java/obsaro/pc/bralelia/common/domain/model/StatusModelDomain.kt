/*
 * Describes a status tile with a title, subtitle and image string and maps it to a StatusEntity.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.model.StatusEntity

/**
 * fullWidth and fullHeight are always true for this type, and the mapping does not pass them on to
 * StatusEntity.
 */
class StatusModelDomain(
    title: String,
    spanSize: Int,
    val subtitle: String,
    val image: String
) : BaseDomainEntity<StatusEntity>(title, spanSize = spanSize, fullWidth = true,fullHeight = true) {
    override fun toUiEntity(): StatusEntity = StatusEntity(
        title = title,
        spanSize = spanSize,
        image = image,
        subtitle = subtitle
    )
}
