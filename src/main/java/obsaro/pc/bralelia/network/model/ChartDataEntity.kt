/*
 * Maps a nullable chart payload into a ChartDomainEntity, replacing each missing field with a
 * fixed default before the domain layer sees it. The action, link and button text are folded into
 * a single action button state. The remaining fields pass through null-safe fallbacks, and a
 * missing bar colour becomes a fixed hex colour string.
 */
package obsaro.pc.bralelia.network.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.ChartDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ChartDataEntity(
    title: String?,
    spanSize: Int?,
    val value: Float?,
    val subtitle: String?,
    val link: String?,
    val action: Int?,
    private val buttonText: String?,
    val barColor: String?,
    private val iconText: String?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
) : BaseDataEntity<ChartDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): ChartDomainEntity {
        // A missing link or button text reaches the button state as an empty string, while a null
        // action is passed through unchanged.
        val actionConfig =
            ActionButtonState.getActionButtonState(action, link.orEmpty(), buttonText = buttonText ?: String.empty())
        return ChartDomainEntity(
            title.orEmpty(),
            spanSize.thisOrDefaultSpan,
            value.thisOr(0.0f),
            subtitle.orEmpty(),
            barColor.thisOr("#00ACEE"),
            actionConfig,
            iconText.orEmpty(),
            fullWidth ?: false,
            fullHeight ?: false
        )
    }
}
