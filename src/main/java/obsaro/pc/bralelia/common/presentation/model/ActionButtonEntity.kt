/*
 * Describes a list cell holding a row of action buttons, always shown with view type 52. Sameness
 * needs an equal title and equal-length button lists whose buttons match pairwise through their
 * own isTheSameAs.
 */
package obsaro.pc.bralelia.common.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.utils.customviews.ActionButtonStateEntity

class ActionButtonEntity(
    title: String,
    spanSize: Int,
    val buttons: List<ActionButtonStateEntity>,
    fullWidth: Boolean,
    fullHeight: Boolean
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight) {
    override val itemViewType: Int get() {
        return 52
    }

    override val supportPayload = true

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if(other !is ActionButtonEntity)
            return super.getChangePayload(other)
        // There is no per-field diff: any other ActionButtonEntity gets this same one-element set,
        // even with identical content.
        return setOf("ActionButtonEntity")
    }

    override val identifier: String get() {
        // Built from the title alone, so two button rows with the same title share one identifier.
        return "ActionButtonEntity$title"
    }

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is ActionButtonEntity
                && other.title == title
                && other.buttons.size == buttons.size
                && other.buttons.indices.all { i ->
            other.buttons[i].isTheSameAs(buttons[i])
        }
    }
}
