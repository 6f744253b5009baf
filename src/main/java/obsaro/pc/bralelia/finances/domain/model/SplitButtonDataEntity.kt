/*
 * Turns a split button whose fields may all be null into a SplitButtonDomainEntity by replacing
 * every null with a default.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class SplitButtonDataEntity(
    title: String?,
    spanSize: Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val leftText: String?,
    val rightText: String?,
    val minutes: Int?,
    val topPadding: Int?
) : BaseDataEntity<SplitButtonDomainEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * Null texts and title become empty strings, minutes and topPadding become 0, fullWidth
     * becomes true and fullHeight false, and spanSize falls back through thisOrDefaultSpan. For
     * example, minutes null and fullWidth null give minutes 0 and fullWidth true.
     */
    override fun toDomainEntity(): SplitButtonDomainEntity = SplitButtonDomainEntity(
        title = title ?: "",
        spanSize = spanSize.thisOrDefaultSpan,
        fullWidth = fullWidth ?: true,
        fullHeight = fullHeight ?: false,
        leftText = leftText ?: "",
        rightText = rightText ?: "",
        minutes = minutes ?: 0,
        topPadding = topPadding ?: 0
    )

}
