/*
 * Holds one item with a true/false state, positive and negative button labels and colours, and
 * converts it into either a connection data entity or a UI entity that carries the same thirteen
 * values.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.connections.data.ConnectionDataEntity
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity

/**
 * Always hands the base span 6 with full width and height; link is private, so it leaves this
 * object only through the two conversions below.
 */
class DoubleStateItemDomainEntity(
    title: String,
    val type: String,
    val id: String,
    val image: String,
    val subtitle: String,
    val state: Boolean,
    val braleliaVerified: Boolean,
    val btnTextPositive: String,
    val btnTextNegative: String,
    private val link: String,
    val action: Int,
    val positiveColor: String,
    val negativeColor: String
): BaseDomainEntity<DoubleStateItemUiEntity>(title, 6, fullWidth = true, fullHeight = true) {

    /**
     * Arguments are positional and put subtitle before image, unlike this constructor; most are
     * Strings, so a reordering here would still compile but swap values.
     */
    fun toConnectionDataEntity() = ConnectionDataEntity(
        title, type, id, subtitle, image, link, state, braleliaVerified, action, btnTextPositive, btnTextNegative, positiveColor, negativeColor
    )

    /**
     * Uses the same argument order as toConnectionDataEntity, so both conversions stay
     * field-for-field alike.
     */
    override fun toUiEntity(): DoubleStateItemUiEntity {
        return DoubleStateItemUiEntity(
            title, type, id, subtitle, image, link, state, braleliaVerified, action, btnTextPositive, btnTextNegative, positiveColor, negativeColor
        )
    }
}
