/*
 * Holds a title and body text with optional sizes and alignments and converts them into a
 * TitleSubtitleEntity.
 */
package obsaro.pc.bralelia.common.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.model.TitleSubtitleEntity

class TitleSubtitleDomainEntity(
    title: String,
    spanSize: Int,
    val text: String,
    val titleSize: Float?,
    val textSize: Float?,
    val titleAlign:String?,
    val textAlign:String?
) : BaseDomainEntity<TitleSubtitleEntity>(title, spanSize = spanSize) {
    /**
     * text becomes the entity's subtitle. The four nullable styling values are passed as given,
     * null included, so no default is chosen here.
     */
    override fun toUiEntity() = TitleSubtitleEntity(
        title = title,
        spanSize = spanSize,
        subtitle = text,
        titleSize = titleSize,
        textSize = textSize,
        titleAlign = titleAlign,
        textAlign = textAlign,
    )
}
