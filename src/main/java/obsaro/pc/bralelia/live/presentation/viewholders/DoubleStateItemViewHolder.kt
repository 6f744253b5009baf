package obsaro.pc.bralelia.live.presentation.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.bgColor
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.getColor
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.DoubleStateItemViewHolderBinding
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity

/** View holder used to display an item with a two-state button. */
class DoubleStateItemViewHolder(view: View) : BaseViewHolder<DoubleStateItemUiEntity>(view) {

    /** View binding of the item layout. */
    private val binding = DoubleStateItemViewHolderBinding.bind(view)

    /**
     * Binds the item state.
     *
     * @param item Item UI entity.
     */
    private fun bindState(item: DoubleStateItemUiEntity) {
        with(binding.button) {

            // Whitespace-only text also counts as blank. Colours, stroke, text and the click
            // listener are set only in the visible branch.
            if (item.buttonText.isNotBlank()) {

                // Make the view show if it is not yet visible already.
                show()

                // Resolve the background and text colors for the current state.
                val positiveColor = itemView.context.getColor(item.positiveColor)
                val negativeColor = itemView.context.getColor(item.negativeColor)
                // Active state uses the positive colour as background and the negative one as
                // text; inactive swaps them. Example: positive blue, negative grey, state true
                // gives a blue button with grey text.
                val bgColor = if (item.state) positiveColor else negativeColor
                val textColor = if (item.state) negativeColor else positiveColor
                this.bgColor(bgColor)

                // Bind the text colour if activated.
                if (item.state) {
                    setTextColor(textColor)
                } else {
                    // Inactive text is always white instead of textColor. textColor still feeds
                    // the stroke colour below, but the inactive stroke width is 0.
                    setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.white)
                    )
                }

                // Bind the stroke width.
                strokeWidth =
                    if (!item.state) 0 else itemView.context.resources.getDimensionPixelSize(R.dimen.customdim1)

                // Bind the stroke color.
                strokeColor = ColorStateList.valueOf(textColor)

                // Bind the text.
                text = item.buttonText

                // Fire the item action when the button is clicked.
                setOnClickListener {
                    // The button passes an empty deep link with itemAction. A tap on the rest of
                    // the row goes through onItemClicked and fires item.link instead.
                    fireDeepLinkOrAction(String.empty(), item.itemAction)
                }

            } else {

                // Make sure the view is not showing, as text is empty.
                hide()
            }
        }
    }

    /**
     * Binds the item view.
     *
     * @param item Item UI entity.
     */
    override fun bindView(item: DoubleStateItemUiEntity) {
        // The button is bound before the texts and image. Each part is independent, so the order
        // has no effect on the result.
        with(item) {

            // Bind the state.
            bindState(this)

            // Bind the title.
            with(binding.titleTv) {

                // Check if title is not blank to bind the text view.
                if (title.isNotBlank()) {

                    // Make the title visible.
                    show()

                    // Bind the title.
                    showOrHide(title, item.braleliaVerified)
                } else {

                    // Make the view gone as title is blank.
                    hide()
                }
            }

            // Bind the subtitle.
            with(binding.subtitleTv) {

                // Check if subtitle is not blank to bind the text view.
                if (subtitle.isNotBlank()) {

                    // Make the subtitle visible.
                    show()

                    // Bind the subtitle.
                    text = subtitle
                } else {

                    // Make the view gone as subtitle is blank.
                    hide()
                }
            }

            // Bind the image.
            binding.imageIv.circleImage(item.image)
        }
    }

    /**
     * Binds the items partially, used to only modify the actually views which have
     * changes on the [diffSet].
     *
     * @param item    Item UI entity to bind.
     * @param diffSet Set of cumulative diffs on the item.
     */
    override fun bindViewPayloads(item: DoubleStateItemUiEntity, diffSet: Set<String>) {

        // Trigger the super's binding.
        super.bindViewPayloads(item, diffSet)

        // Loop over each difference between both compared items.
        diffSet.forEach {
            when (it) {

                // Check each difference and update the corresponding field.
                "STATE_CHANGED" -> {
                    // Only a state change is rebound partially. Any other key in the set leaves
                    // title, subtitle and image as they were.
                    bindState(item)
                }
            }
        }
    }

    /**
     * Fires a pre-defined deep link when binded item is clicked.
     *
     * @param item Item UI entity.
     */
    override fun onItemClicked(item: DoubleStateItemUiEntity) {

        // Fire the deep link.
        fireDeepLinkOrAction(item.link)
    }
}
