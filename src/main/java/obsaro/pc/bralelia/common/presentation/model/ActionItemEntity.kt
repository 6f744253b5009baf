/*
 * Models a tappable item with title, subtitle and image, choosing its view type from the shape and
 * turning a numeric action code into an ItemAction. Its payload lists which of title, subtitle and
 * image differ. Shape is also compared for sameness, but it has no payload key.
 */
package obsaro.pc.bralelia.common.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction

class ActionItemEntity(
    title: String,
    spanSize: Int,
    val id: String,
    val subtitle: String,
    val image: String,
    val link: String,
    val action: Int?,
    val shape: String,
    val popupMessage: String?,
    fullWidth: Boolean,
    fullHeight: Boolean,
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight) {
    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val IMAGE_CHANGED = "IMAGE_CHANGED"
    }

    override val itemViewType: Int get() {
        // "normal" gives 58; any other shape string gives 57.
        return when (shape) {
            "normal" -> 58
            else -> 57
        }
    }

    override val identifier: String get() {
        return id
    }

    override val supportPayload = true

    /**
     * Returns an empty set when only link, action, popupMessage or shape differ.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if(other !is ActionItemEntity)
            return super.getChangePayload(other)
        val changePayload = mutableSetOf<String>()
        if(title != other.title) changePayload.add(TITLE_CHANGED)
        if(subtitle != other.subtitle) changePayload.add(SUBTITLE_CHANGED)
        if(image != other.image) changePayload.add(IMAGE_CHANGED)
        return changePayload
    }

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is ActionItemEntity
                && other.title == title
                && other.subtitle == subtitle
                && other.image == image
                && other.shape == shape
    }

    override val itemAction: ItemAction
        get() {
            // A null or unlisted code falls to NoAction; for the two coin actions a null
            // popupMessage is passed on as an empty message.
            return when(action) {
                1000 -> ItemAction.BuyCoins(id, popupMessage ?: "")
                1009 -> ItemAction.BuyUnlockCoins(id, popupMessage ?: "")
                1011 -> ItemAction.CreateBroadcast(true)
                1010 -> ItemAction.CreateBroadcast(false)
                else -> ItemAction.NoAction
            }
        }
}
