/*
 * Models a loading row in a list. Every instance has identifier "progress" and view type 0, and
 * both equals and isTheSameAs match any other ProgressItemUiEntity.
 */
package obsaro.pc.bralelia.base.models

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class ProgressItemUiEntity : BaseUiEntity("ProgressItemUiEntity", 6, true, true) {

    override val identifier: String
        get() = "progress"

    override val itemViewType: Int
        get() = 0

    override fun isTheSameAs(other: BaseUiEntity): Boolean = other is ProgressItemUiEntity

    override fun equals(other: Any?): Boolean = other is ProgressItemUiEntity
}
