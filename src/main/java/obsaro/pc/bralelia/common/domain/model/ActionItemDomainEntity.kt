/*
 * Carries one action item's fields in domain form and copies them unchanged into an
 * ActionItemEntity for display.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.model.ActionItemEntity

class ActionItemDomainEntity (
        title: String,
        spanSize: Int,
        val id: String,
        val subtitle: String,
        val imageUrl: String,
        val link: String,
        val action: Int?,
        var shape: String,
        val popupMessage: String?,
        fullWidth: Boolean,
        fullHeight: Boolean
) : BaseDomainEntity<ActionItemEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * The arguments are positional and several of them are Strings, so their order must match the
     * ActionItemEntity constructor. Because shape is a var, its value is read at call time.
     */
    override fun toUiEntity(): ActionItemEntity {
        return ActionItemEntity(title, spanSize, id, subtitle, imageUrl, link, action, shape, popupMessage, fullWidth, fullHeight)
    }

}
