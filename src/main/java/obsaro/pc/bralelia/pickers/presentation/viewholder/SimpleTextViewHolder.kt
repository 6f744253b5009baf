/*
 * Binds a SimpleTextUiEntity's name into a text row and mirrors selection on the root view's
 * selected flag.
 */
package obsaro.pc.bralelia.pickers.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.databinding.TextViewHolderBinding
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity

class SimpleTextViewHolder(view: View) : BaseViewHolder<SimpleTextUiEntity>(view) {
    private val binding: TextViewHolderBinding = TextViewHolderBinding.bind(view)

    private fun bindName(item: SimpleTextUiEntity) {
        binding.textView.text = item.name
    }

    /**
     * A full bind and a NAME_CHANGED payload both end in bindName, so both paths show the same
     * text.
     */
    override fun bindView(item: SimpleTextUiEntity) {
        bindName(item)
    }

    override fun bindViewPayloads(item: SimpleTextUiEntity, diffSet: Set<String>) {
        // Base payload handling runs first, and then NAME_CHANGED rebinds the text; any other key
        // reaches only the base class.
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            when (it) {
                SimpleTextUiEntity.NAME_CHANGED -> {
                    bindName(item)
                }
            }
        }
    }

    override fun onBindSelection(isSelected: Boolean, item: SimpleTextUiEntity) {
        binding.rootView.isSelected = isSelected
    }
}
