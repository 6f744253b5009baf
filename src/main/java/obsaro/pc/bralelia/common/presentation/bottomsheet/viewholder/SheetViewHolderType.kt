/*
 * View type codes; SimpleSheetItem returns 0 as its itemViewType.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.viewholder

object SheetViewHolderType {

    const val SimpleSheetItemViewHolder = 0
}
