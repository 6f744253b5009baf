/*
 * Base for fixed sets of entries that a bottom sheet lists.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.data

import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SheetItem

abstract class DataSheet<T : SheetItem> {

    abstract val data : List<T>
}
