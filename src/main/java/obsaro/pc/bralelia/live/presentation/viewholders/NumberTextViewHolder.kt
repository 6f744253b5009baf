package obsaro.pc.bralelia.live.presentation.viewholders

import android.annotation.SuppressLint
import android.view.View
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.databinding.ButtonShapedTextBinding
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.model.NumberTextUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

/** View holder used to display a number text shaped as a button. */
class NumberTextViewHolder(view: View) : BaseViewHolder<NumberTextUiEntity>(view) {

    /** View binding of the item layout. */
    private val binding = ButtonShapedTextBinding.bind(view)

    /** Text view showing the text of this button. */
    private val textTv: BraleliaTextView = binding.textTv

    /** Binds the text for this button. */
    @SuppressLint("DefaultLocale")
    private fun bindText(item: NumberTextUiEntity) {
        with(textTv) {

            // Bind the text to show.
            setText(item.getTextToShow())
        }
    }

    /**
     * Selection styling is not applied here; it comes separately through onBindSelection.
     */
    override fun bindView(item: NumberTextUiEntity) {
        bindText(item)
    }

    /**
     * Binds the items partially, used to only modify the actually views which have
     * changes on the [diffSet].
     *
     * @param item    Item UI entity to bind.
     * @param diffSet Set of cumulative diffs on the item.
     */
    override fun bindViewPayloads(item: NumberTextUiEntity, diffSet: Set<String>) {

        // Trigger the super's binding.
        super.bindViewPayloads(item, diffSet)

        // Loop over each difference between both compared items.
        diffSet.forEach {
            when (it) {

                // Check each difference and update the corresponding field.
                "NAME_CHANGED" -> {
                    // The shown text comes from textToShow, so this key is the only payload that
                    // refreshes it.
                    bindText(item)
                }
            }
        }
    }

    /**
     * Binds the item view selection.
     */
    override fun onBindSelection(isSelected: Boolean, item: NumberTextUiEntity) {

        // Select the root view background.
        binding.rootView.isSelected = isSelected
    }

    /**
     * Nothing is navigated here. The clicked entity goes to LiveBus, and whatever observes it
     * decides the reaction.
     */
    override fun onItemClicked(item: NumberTextUiEntity) {

        // Obtain the components for this extent of the method.
        val entity = item

        // Post the clicked entity on the live bus.
        LiveBus.postNumberTextUiEntity(entity)
    }
}
