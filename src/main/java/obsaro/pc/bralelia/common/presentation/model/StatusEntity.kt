/*
 * Models a status block of title, subtitle and image, built with both boolean layout flags set to
 * true. Its identifier is the fixed string "StatusEntity", so every instance shares one identity
 * and differences show up through the three change tags.
 */
package obsaro.pc.bralelia.common.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class StatusEntity(
    title: String,
    spanSize: Int,
    val subtitle: String,
    val image: String,
) : BaseUiEntity(title, spanSize, true, true, false) {
    companion object {
        const val IMAGE_CHANGED = "IMAGE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val TITLE_CHANGED = "TITLE_CHANGED"
    }

    override val identifier: String
        get() {
            return "StatusEntity"
        }

    override val supportPayload = true
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        val payload = mutableSetOf<String>()
        if (other is StatusEntity) {
            if (other.image != image) payload.add(IMAGE_CHANGED)
            if (other.title != title) payload.add(TITLE_CHANGED)
            if (other.subtitle != subtitle) payload.add(SUBTITLE_CHANGED)
        } else {
            return super.getChangePayload(other)
        }
        return payload
    }

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        // Unlike getChangePayload, this also compares spanSize, so a difference in spanSize alone
        // makes the items unequal while the payload stays empty.
        return other is StatusEntity && this.title == other.title && this.subtitle == other.subtitle && this.image == other.image && this.spanSize == other.spanSize
    }

    override val itemViewType: Int
        get() = 73
}
