/*
 * Holds non-null split button values and converts them to SplitButtonUiEntity.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.finances.presentation.model.SplitButtonUiEntity

class SplitButtonDomainEntity(
    title: String,
    spanSize: Int,
    fullWidth: Boolean,
    fullHeight: Boolean,
    val leftText: String,
    val rightText: String,
    val minutes: Int,
    val topPadding: Int
) : BaseDomainEntity<SplitButtonUiEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * Only title, the two texts, minutes and topPadding reach the UI entity; spanSize and both
     * full flags stay in the base.
     */
    override fun toUiEntity(): SplitButtonUiEntity = SplitButtonUiEntity(
        title, leftText, rightText, minutes, topPadding
    )
}
