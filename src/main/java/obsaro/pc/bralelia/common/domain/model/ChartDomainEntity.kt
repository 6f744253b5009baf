/*
 * Carries a chart tile's values and converts them to a ChartEntity, turning the colour string and
 * the icon name into Android resources along the way.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.toColorInt
import obsaro.pc.bralelia.common.presentation.extensions.toDrawableResource
import obsaro.pc.bralelia.common.presentation.model.ChartEntity
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ChartDomainEntity(
    title: String,
    spanSize: Int,
    val value: Float,
    val subtitle: String,
    val verticalViewColor: String,
    private val actionButtonState: ActionButtonState,
    private val iconText: String,
    fullWidth: Boolean,
    fullHeight: Boolean
) : BaseDomainEntity<ChartEntity>(title, spanSize, fullWidth, fullHeight) {
    /**
     * Both conversions run on every call. An empty iconText gives a null iconRes without any
     * lookup, while verticalViewColor is always parsed, and actionButtonState is passed through
     * unchanged.
     */
    override fun toUiEntity(): ChartEntity = ChartEntity(
        title = title,
        spanSize = spanSize,
        value = value,
        subtitle = subtitle,
        verticalViewColor = verticalViewColor.toColorInt(),
        actionButtonState = actionButtonState,
        iconRes = if (iconText.isEmpty()) null else iconText.toDrawableResource(),
        fullWidth = fullWidth,
        fullHeight = fullHeight
    )
}
