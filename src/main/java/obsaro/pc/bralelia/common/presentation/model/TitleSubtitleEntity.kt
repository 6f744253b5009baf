/*
 * Models a text block of title and subtitle with optional sizes and alignments, and reports which
 * of those six fields differ from another TitleSubtitleEntity. Its identity is the title alone.
 * isTheSameAs and getChangePayload check the same six fields, so an empty payload goes with
 * isTheSameAs returning true.
 */
package obsaro.pc.bralelia.common.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class TitleSubtitleEntity(
    title: String,
    spanSize: Int,
    val subtitle: String,
    val titleSize: Float?,
    val textSize: Float?,
    val titleAlign: String?,
    val textAlign: String?,
) : BaseUiEntity(title, spanSize, true, false, false) {
    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val TITLE_SIZE_CHANGED = "TITLE_SIZE_CHANGED"
        const val TEXT_SIZE_CHANGED = "TEXT_SIZE_CHANGED"
        const val TITLE_ALIGN_CHANGED = "TITLE_ALIGN_CHANGED"
        const val TEXT_ALIGN_CHANGED = "TEXT_ALIGN_CHANGED"
    }

    override val supportPayload = true
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        val payload = mutableSetOf<String>()
        if (other is TitleSubtitleEntity) {
            if (other.title != title) payload.add(TITLE_CHANGED)
            if (other.subtitle != subtitle) payload.add(SUBTITLE_CHANGED)
            // The four optional fields compare null-aware: null against null counts as unchanged,
            // while null against 14f adds the tag.
            if (other.titleSize != titleSize) payload.add(TITLE_SIZE_CHANGED)
            if (other.textSize != textSize) payload.add(TEXT_SIZE_CHANGED)
            if (other.titleAlign != titleAlign) payload.add(TITLE_ALIGN_CHANGED)
            if (other.textAlign != textAlign) payload.add(TEXT_ALIGN_CHANGED)
        } else {
            return super.getChangePayload(other)
        }
        return payload
    }

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is TitleSubtitleEntity && other.title == this.title && other.subtitle == this.subtitle && other.titleSize == this.titleSize && other.textSize == this.textSize && other.titleAlign == this.titleAlign && other.textAlign == this.textAlign
    }

    override val identifier: String
        get() {
            // Two entities with the same title share an identity even if every other field
            // differs.
            return title
        }

    override val itemViewType: Int
        get() = 48
}
