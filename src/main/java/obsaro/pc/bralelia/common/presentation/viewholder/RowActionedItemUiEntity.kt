/*
 * Describes a row item with paired positive and negative titles and icons, a boolean state, and an
 * optional action and deep link, for lists that diff BaseUiEntity items. Identity comes from id,
 * while both the sameness check and the change payload look only at state.
 */
package obsaro.pc.bralelia.common.presentation.viewholder

import androidx.annotation.DrawableRes

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction

data class RowActionedItemUiEntity(val id: String,
                                   val titlePositive: String,
                                   val titleNegative: String,
                                   val subtitle: String,
                                   @DrawableRes val iconPositive: Int,
                                   @DrawableRes val iconNegative: Int,
                                   val state: Boolean,
                                   val action: ItemAction = ItemAction.NoAction,
                                   val deepLink: String? = null) : BaseUiEntity("", 6, true, true) {

    companion object {
        const val STATE_CHANGED = "STATE_CHANGED"
    }

    override val supportPayload: Boolean
        get() = true

    override val itemViewType: Int get() {
        return 86
    }

    override val identifier: String get() {
        return id
    }

    /**
     * Comparing a true state with a false one yields {STATE_CHANGED}, and equal states yield an
     * empty set even if the titles or icons differ. An item of another type falls back to the base
     * payload.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return if (other !is RowActionedItemUiEntity) {
            super.getChangePayload(other)
        } else {
            val result = mutableSetOf<String>()
            if (other.state != state) {
                result.add(STATE_CHANGED)
            }
            result
        }
    }

    /**
     * Only the type and the state are compared, so two items that differ only in subtitle or title
     * count as the same.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is RowActionedItemUiEntity &&
                other.state == state
    }

}
