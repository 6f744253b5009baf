/*
 * Models one list row and how two versions of it are compared: isTheSameAs decides whether they
 * show the same content, and getChangePayload names each field that differs so the bound view can
 * update only those parts. identifier is the raw id, and itemViewType is whatever viewType the
 * caller passes, so this one class can back several layouts. Both comparisons check the same
 * eleven fields. width, viewType, spanSize, selectable and the full-width and full-height flags
 * are left out of both.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.safeEquals

/**
 * List item whose content check and change payloads cover its texts, verified flag, image, icon,
 * link and resize flag, while identity comes from id alone.
 */
class StandardItemUiEntity(
    val id: String,
    val superTitle : String,
    val text1 : String?,
    val text2: String?,
    val text3: String?,
    val braleliaVerified: Boolean?,
    title : String,
    val subtitle : String,
    val link : String,
    spanSize : Int,
    val icon : String?,
    val image : String,
    val width : Int,
    val viewType : Int,
    fullWidth : Boolean,
    fullHeight : Boolean,
    selectable : Boolean = false,
    val noImageResize : Boolean = false
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight, selectable) {
    /**
     * An entity of another subclass never counts as the same content. The nullable fields go
     * through safeEquals, while the non-null ones use ==.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return if (other is StandardItemUiEntity) {
            (superTitle == other.superTitle && title == other.title && subtitle == other.subtitle && icon.safeEquals(other.icon) && image == other.image && link == other.link && text1.safeEquals(other.text1) && braleliaVerified.safeEquals(other.braleliaVerified) && text2.safeEquals(other.text2) && text3.safeEquals(other.text3) && noImageResize.safeEquals(other.noImageResize))
        } else false
    }

    /**
     * Turns on the field-level payload built by getChangePayload below.
     */
    override val supportPayload = true

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        // Other entity types fall back to the payload that BaseUiEntity builds.
        if (other !is StandardItemUiEntity) return super.getChangePayload(other)

        // Each differing field adds its own key. A row whose title and image both changed yields
        // {TITLE_CHANGED, IMAGE_CHANGED}, and two identical rows give an empty set.
        val payload = mutableSetOf<String>()

        if (title != other.title) payload.add(TITLE_CHANGED)
        if (subtitle != other.subtitle) payload.add(SUBTITLE_CHANGED)
        if (superTitle != other.superTitle) payload.add(SUPER_TITLE_CHANGED)
        if (image != other.image) payload.add(IMAGE_CHANGED)
        if (icon != other.icon) payload.add(ICON_CHANGED)
        if (link != other.link) payload.add(LINK_CHANGED)
        if (text1 != other.text1) payload.add(TEXT1_CHANGED)
        if (braleliaVerified != other.braleliaVerified) payload.add(BRALELIA_VERIFIED_CHANGED)
        if (text2 != other.text2) payload.add(TEXT2_CHANGED)
        if (text3 != other.text3) payload.add(TEXT3_CHANGED)
        if (noImageResize != other.noImageResize) payload.add(NO_IMAGE_RESIZE_CHANGED)

        return payload
    }

    // The frame is hidden only when every text is blank and there is no icon.
    fun shouldShowInnerFrame(): Boolean = title.isNotBlank() || subtitle.isNotBlank() || superTitle.isNotBlank() || !icon.isNullOrEmpty()

    /**
     * The raw id, with no type prefix, serves as the row's identity.
     */
    override val identifier = id

    override val itemViewType = viewType

    /**
     * Payload keys, one per compared field. Whoever reads the payload matches them as plain
     * strings.
     */
    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val TEXT1_CHANGED = "TEXT1_CHANGED"
        const val TEXT2_CHANGED = "TEXT2_CHANGED"
        const val TEXT3_CHANGED = "TEXT3_CHANGED"
        const val BRALELIA_VERIFIED_CHANGED = "BRALELIA_VERIFIED_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val SUPER_TITLE_CHANGED = "SUPER_TITLE_CHANGED"
        const val IMAGE_CHANGED = "IMAGE_CHANGED"
        const val ICON_CHANGED = "ICON_CHANGED"
        const val LINK_CHANGED = "LINK_CHANGED"
        const val NO_IMAGE_RESIZE_CHANGED = "NO_IMAGE_RESIZE_CHANGED"
    }
}
