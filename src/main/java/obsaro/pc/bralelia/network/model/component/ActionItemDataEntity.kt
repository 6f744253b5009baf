/*
 * Converts a flat action item payload into an ActionItemDomainEntity. Nullable strings become
 * empty, while action and popupMessage stay nullable. When the payload omits the layout flags,
 * they follow the resolved shape.
 */
package obsaro.pc.bralelia.network.model.component

import java.util.UUID
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.ActionItemDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOrNormalShape

class ActionItemDataEntity(
    title: String?,
    spanSize: Int?,
    val shape: String?,
    val id: String?,
    val subtitle: String?,
    val image: String?,
    val link: String?,
    val action: Int?,
    val popupMessage: String?,
    fullWidth: Boolean?,
    fullHeight: Boolean?
) : BaseDataEntity<ActionItemDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): ActionItemDomainEntity {
        // A missing id gets a fresh random UUID, so converting the same payload twice yields two
        // different ids.
        val id = id ?: UUID.randomUUID().toString()
        return ActionItemDomainEntity(
            title = title.orEmpty(),
            spanSize = spanSize.thisOrDefaultSpan,
            id = id,
            subtitle = subtitle.orEmpty(),
            imageUrl = image.orEmpty(),
            link = link.orEmpty(),
            action = action,
            shape = shape.thisOrNormalShape,
            popupMessage = popupMessage,
            fullWidth = fullWidth ?: (shape.thisOrNormalShape == "normal"),
            fullHeight = fullHeight ?: (shape.thisOrNormalShape == "normal")
        )
    }
}
