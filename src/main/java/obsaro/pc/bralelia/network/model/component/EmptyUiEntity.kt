/*
 * UI placeholder with span 6, full width and height, and view type -1.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class EmptyUiEntity(override val title: String): BaseUiEntity(title, 6, fullWidth = true, fullHeight = true) {
    /**
     * Returns true for any other entity, whatever its type.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return true
    }

    /**
     * Two instances with equal titles share this identifier.
     */
    override val identifier: String get() {
        return "EmptyUiEntity$title"
    }

    override val itemViewType get() = -1
}
