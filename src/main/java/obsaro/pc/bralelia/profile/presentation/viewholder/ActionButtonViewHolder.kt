/*
 * Shows a row of action buttons as a nested grid inside one list item. The entity's buttons list
 * goes to a BraleliaAdapter, and a six-span GridLayoutManager sizes the cells so that full rows
 * hold three buttons and a short last row stretches to fill the width. The decorator is added once
 * when the holder is built. The layout manager and adapter are attached in bindView, so payload
 * updates only resubmit the list and rely on bindView having attached both.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import obsaro.pc.bralelia.base.presentation.adapter.BraleliaAdapter
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaGridOuterDecorator
import obsaro.pc.bralelia.common.presentation.model.ActionButtonEntity
import obsaro.pc.bralelia.databinding.ActionButtonViewHolderBinding

class ActionButtonViewHolder(parent: View) : BaseViewHolder<ActionButtonEntity>(parent) {

    private val binding = ActionButtonViewHolderBinding.bind(itemView)

    private val itemDecorator = BraleliaGridOuterDecorator()
    private val buttonGridView = binding.buttonGridView.apply {
        (addItemDecoration(itemDecorator))
    }
    private val braleliaAdapter = BraleliaAdapter(buttonGridView)

    /**
     * Six spans let a row be split into three cells of 2, two cells of 3, or one cell of 6.
     */
    private val gridLayoutManager: GridLayoutManager = GridLayoutManager(itemView.context, 6).also {
        it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items are counted in rows of 3. For
                // example, 5 items give 3 columns, one full row and a range of 3.
                val columns = it.spanCount / 2
                val horizontalSpan = it.itemCount / columns

                val lastCellsRange = horizontalSpan * columns
                // Positions after the last full row share the width that is left. With 7 items the
                // range is 6, one item remains, and position 6 spans all 6. With 5 items,
                // positions 3 and 4 remain and each spans 3.
                return if (position >= lastCellsRange) { // special case last items
                    when (it.itemCount - lastCellsRange) {
                        1 -> 6
                        2 -> 3
                        else -> 2
                    }
                } else {
                    2 // standard span (without special cases)
                }
            }
        }
    }

    override fun bindView(item: ActionButtonEntity) {
        buttonGridView.layoutManager = gridLayoutManager
        buttonGridView.adapter = braleliaAdapter

        braleliaAdapter.submitList(item.buttons)
    }

    override fun bindViewPayloads(item: ActionButtonEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)

        braleliaAdapter.submitList(item.buttons)
    }
}
