/*
 * Contract that lets SheetAdapter pick a view type and diff entries.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.model

abstract class SheetItem {

    abstract val itemViewType: Int

    abstract fun isTheSameAs(other: SheetItem): Boolean

    abstract val identifier : String

}
