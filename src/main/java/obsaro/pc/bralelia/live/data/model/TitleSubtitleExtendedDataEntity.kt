/*
 * Turns an extended title and subtitle wire item into the shared TitleSubtitleDomainEntity, with
 * full width and height fixed to false.
 */
package obsaro.pc.bralelia.live.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.TitleSubtitleDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan

class TitleSubtitleExtendedDataEntity(
    title: String?,
    spanSize: Int?,
    private val id: String?,
    private val subtitle: String,
    private val titleFontSize: Float?,
    private val textFontSize: Float?,
    private val titleAlign: String?,
    private val textAlign: String?
): BaseDataEntity<TitleSubtitleDomainEntity>(title, spanSize, false, false) {
    /**
     * Only title and span size get fallbacks. The subtitle is non-null and becomes text, while
     * font sizes and alignments pass through still nullable.
     */
    override fun toDomainEntity(): TitleSubtitleDomainEntity = TitleSubtitleDomainEntity(
        title = title ?: "",
        spanSize = spanSize.thisOrDefaultSpan,
        text = subtitle,
        titleSize = titleFontSize,
        textSize = textFontSize,
        titleAlign = titleAlign,
        textAlign = textAlign
    )
}
