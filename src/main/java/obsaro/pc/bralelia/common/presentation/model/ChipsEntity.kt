/*
 * Models a row of string chips, built with the full-width flag set and always shown with view type
 * 47, and identified by its title. isTheSameAs needs the same title and the same elements in the
 * same order.
 */
package obsaro.pc.bralelia.common.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class ChipsEntity(
    title: String,
    spanSize: Int,
    val list: List<String>,
) : BaseUiEntity(title, spanSize, true, false, false) {
    companion object {
        const val LIST_CHANGED = "LIST_CHANGED"
        const val TITLE_CHANGED = "TITLE_CHANGED"
    }

    override val supportPayload = true

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if(other !is ChipsEntity) return super.getChangePayload(other)
        val changePayload = mutableSetOf<String>()
        // The size check runs first, so indexing list stays in range. Order matters: [a, b]
        // against [b, a] reports LIST_CHANGED.
        if(other.list.size != list.size || other.list.indices.any { other.list[it] != list[it] })
            changePayload.add(LIST_CHANGED)
        if(other.title != title)
            changePayload.add(TITLE_CHANGED)
        return changePayload
    }

    override val itemViewType: Int get() {
        return 47
    }

    override val identifier: String get() {
        // Because the identifier is the title, renaming gives a new identifier rather than just a
        // TITLE_CHANGED payload.
        return title
    }

    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is ChipsEntity
                && other.title == title
                && other.list.size == list.size
                && other.list.indices.all { i -> other.list[i] == list[i] }
    }
}
