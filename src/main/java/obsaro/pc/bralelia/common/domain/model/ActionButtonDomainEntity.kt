/*
 * Holds a button group in domain form and turns it into the presentation-layer ActionButtonEntity,
 * converting each Button through its own toUiEntity.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.model.ActionButtonEntity

class ActionButtonDomainEntity(
    title: String,
    spanSize: Int,
    private val buttons: List<Button>,
    fullWidth: Boolean,
    fullHeight: Boolean
) : BaseDomainEntity<ActionButtonEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * map keeps the buttons in their original order.
     */
    override fun toUiEntity(): ActionButtonEntity {
        return ActionButtonEntity(
            title, spanSize, buttons.map { it.toUiEntity() }, fullWidth, fullHeight
        )
    }

}
