/*
 * Models a list item with a two-state toggle button. The state flag picks which of two labels the
 * button shows, and the action code maps to an item action that wraps this item. For diffing,
 * identifier gives the key, isTheSameAs checks the visible fields, and getChangePayload reports a
 * state flip as the only payload entry.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction

data class DoubleStateItemUiEntity(override val title: String,
                                   val type: String,
                                   val id: String,
                                   val subtitle: String,
                                   val image: String,
                                   val link: String,
                                   val state: Boolean,
                                   val braleliaVerified: Boolean,
                                   val action: Int,
                                   val btnTextPositive: String,
                                   val btnTextNegative: String,
                                   val positiveColor: String,
                                   val negativeColor: String) : BaseUiEntity(title, 6, true, true) {
    override val supportPayload = true

    /**
     * The label follows the current state: state=true shows btnTextNegative, for example an
     * "unfollow" label, while false shows btnTextPositive.
     */
    val buttonText: String get() = if (state) btnTextNegative else btnTextPositive

    override val itemViewType get() = 75

    /**
     * Compares only displayed content such as texts, image, colours, state and the verified flag.
     * Two items that differ only in id, type, link or action therefore count as the same content.
     */
    override fun isTheSameAs(other: BaseUiEntity) =
            other is DoubleStateItemUiEntity
                    && title == other.title
                    && subtitle == other.subtitle
                    && image == other.image
                    && state == other.state
                    && btnTextPositive == other.btnTextPositive
                    && btnTextNegative == other.btnTextNegative
                    && btnTextPositive == other.btnTextPositive
                    && negativeColor == other.negativeColor
                    && positiveColor == other.positiveColor
                    && braleliaVerified == other.braleliaVerified

    /**
     * The key comes from id alone, separately from the content comparison above.
     */
    override val identifier get() = id

    // Action codes: 1002 follow/unfollow, 1007 block/unblock
    override val itemAction get() = when (action) {
        1002 -> ItemAction.FollowUnfollow(this)
        1007 -> ItemAction.BlockUnblock(this)
        else -> ItemAction.NoAction
    }

    /**
     * A state flip yields a set holding only STATE_CHANGED, and the same state yields an empty
     * set, even if other fields differ. When the other item is a different type, the call falls
     * back to BaseUiEntity's payload.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> =
            if (other is DoubleStateItemUiEntity) mutableSetOf<String>().apply {
                if (state != other.state) add(STATE_CHANGED)
            }
            else super.getChangePayload(other)

    companion object {
        // Payload key that tells the binder only the toggle state changed.
        const val STATE_CHANGED = "STATE_CHANGED"
    }
}
