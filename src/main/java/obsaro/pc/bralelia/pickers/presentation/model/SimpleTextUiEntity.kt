/*
 * Describes a plain text row keyed by id, whose name is also passed to the base class. Two
 * entities count as the same content when their names match, and a name difference yields
 * NAME_CHANGED as the only payload key; any other entity type falls back to the base payload.
 */
package obsaro.pc.bralelia.pickers.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class SimpleTextUiEntity(
    val id: String,
    val name: String,
) : BaseUiEntity(name, 6, true, true) {
    override val identifier: String
        get() = id

    override val supportPayload = true

    override val itemViewType: Int
        get() = 79

    override fun isTheSameAs(other: BaseUiEntity): Boolean =
        if (other is SimpleTextUiEntity)
            name == other.name
        else false

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if (other is SimpleTextUiEntity) {
            val changes = mutableSetOf<String>()
            when {
                other.name != name -> {
                    changes.add(NAME_CHANGED)
                }
            }
            return changes
        }
        return super.getChangePayload(other)
    }

    companion object {
        const val NAME_CHANGED = "NAME_CHANGED"
    }
}
