/*
 * Serializable base for list items, whose identity comes from identifier and itemViewType
 * together, and equals and hashCode use only those two. Subclasses must implement isTheSameAs and
 * may override getChangePayload, which returns no keys by default, and title drives query
 * filtering.
 */
package obsaro.pc.bralelia.base.presentation.model

import android.annotation.SuppressLint
import java.io.Serializable
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction

abstract class BaseUiEntity(
        open val title: String = "",
        open val spanSize: Int = 6,
        open val fullWidth: Boolean,
        open val fullHeight: Boolean,
        open val selectable : Boolean = true,
) : Serializable {
    open val supportPayload = false
    open var sectionId = String.empty()


    @SuppressLint("DefaultLocale")
    open fun compareWith(query: String): Boolean {
        // The match is a case-sensitive substring test on title, so an empty query matches every
        // item.
        return title.contains(query)
    }

    override fun equals(other: Any?): Boolean {
        // Items are equal when both view type and identifier match, and title and other fields are
        // ignored, so items with different content can still compare equal.
        if (other is BaseUiEntity) return itemViewType == other.itemViewType && (identifier == other.identifier)
        return false
    }

    open val itemAction: ItemAction get() {
        return ItemAction.NoAction
    }

    abstract val identifier: String
    abstract val itemViewType: Int

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        // This combines the same two fields that equals uses, so equal items get equal hashes; for
        // example, an identifier hash h with view type 2 gives 31*h+2.
        result = 31 * result + itemViewType
        return result
    }

    abstract fun isTheSameAs(other: BaseUiEntity): Boolean

    open fun getChangePayload(other: BaseUiEntity): Set<String> {
        return emptySet()
    }


    companion object {
        const val DIFF_SELECTION_CHANGED_SELECTED = "DIFF_SELECTION_CHANGED_SELECTED"
        const val DIFF_SELECTION_CHANGED_NOT_SELECTED = "DIFF_SELECTION_CHANGED_NOT_SELECTED"
    }

}
