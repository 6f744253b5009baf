/*
 * Shows a title above a group of chips from a ChipsEntity. A full bind sets both parts, while a
 * payload bind redraws only the parts named by TITLE_CHANGED or LIST_CHANGED.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.addAllStrings
import obsaro.pc.bralelia.common.presentation.model.ChipsEntity
import obsaro.pc.bralelia.databinding.TitleChipSectionBinding

class ChipsGroupViewHolder(parent: View): BaseViewHolder<ChipsEntity>(parent) {

    private val binding = TitleChipSectionBinding.bind(parent)

    override fun bindView(item: ChipsEntity) {
        bindTitle(item.title)
        bindList(item.list)
    }

    override fun bindViewPayloads(item: ChipsEntity, diffSet: Set<String>) {

        for (value in diffSet) {
            when (value) {
                "TITLE_CHANGED" -> bindTitle(item.title)
                "LIST_CHANGED" -> bindList(item.list)
            }
        }
    }

    private fun bindList(list: List<String>) {
        binding.chipGroup.apply {
            // Existing chips are cleared first, so a rebind replaces the chips instead of
            // appending to them, and an empty list leaves the group empty.
            removeAllViews()
            addAllStrings(list)
        }
    }

    private fun bindTitle(value: String) {
        binding.title.apply {
            text = value
        }
    }
}
