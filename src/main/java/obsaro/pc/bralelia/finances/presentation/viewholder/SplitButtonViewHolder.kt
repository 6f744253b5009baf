/*
 * Renders a split button row whose single text view shows the left and right text joined by a
 * space, with each half styled by its own spans. bindView first applies an optional top margin and
 * then builds the text. A payload bind rebuilds the text only for the name change key. Selection
 * is mirrored onto the root view's selected flag, and a click hands the item to LiveBus.
 */
package obsaro.pc.bralelia.finances.presentation.viewholder

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.databinding.ButtonSplitTextBinding
import obsaro.pc.bralelia.finances.presentation.model.SplitButtonUiEntity
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

class SplitButtonViewHolder(view: View) :
    BaseViewHolder<SplitButtonUiEntity>(view) {

    private val binding = ButtonSplitTextBinding.bind(view)
    private val textTv: BraleliaTextView = binding.textTv

    @SuppressLint("DefaultLocale")
    private fun bindText(item: SplitButtonUiEntity) {
        // Example: leftText "Deposit" and rightText "Now" give "Deposit Now", length 11. The left
        // spans cover 0 until 7 and the right spans cover 7 until 11, so the joining space falls
        // in the right half.
        val spannableString =
            SpannableString("${item.leftText} ${item.rightText}")

        val leftTextColor =
            ContextCompat.getColor(itemView.context, R.color.stroke_color)
        val leftColorSpan =
            ForegroundColorSpan(leftTextColor)
        // Bold, the stroke_color foreground and 1.2 times size apply only to the left range. End
        // indexes are exclusive.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            item.leftText.length,
            0
        )
        spannableString.setSpan(
            leftColorSpan,
            0,
            item.leftText.length,
            0
        )
        spannableString.setSpan(
            RelativeSizeSpan(1.2f),
            0,
            item.leftText.length,
            0
        )

        val rightTextColor =
            ContextCompat.getColor(itemView.context, R.color.switchTextColor)
        val rightColorSpan =
            ForegroundColorSpan(rightTextColor)
        // The right range gets normal weight, switchTextColor and the same 1.2 size, so both
        // halves line up in height and differ only in weight and color.
        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            item.leftText.length,
            spannableString.length,
            0
        )

        spannableString.setSpan(
            rightColorSpan,
            item.leftText.length,
            spannableString.length,
            0
        )

        spannableString.setSpan(
            RelativeSizeSpan(1.2f),
            item.leftText.length,
            spannableString.length,
            0
        )
        textTv.text = spannableString
    }

    override fun bindView(item: SplitButtonUiEntity) {
        // Zero means leave the margin alone. Otherwise the value becomes the top margin, and the
        // params are assigned back so the view lays itself out again. The cast requires the parent
        // to supply margin layout params.
        if (item.topPadding != 0) {
            val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = item.topPadding
            itemView.layoutParams = lp
        }
        bindText(item)
    }

    override fun bindViewPayloads(
        item: SplitButtonUiEntity,
        diffSet: Set<String>
    ) {
        // The base handling runs first. Only NAME_CHANGED rebuilds the text, because both halves
        // live in one span string and cannot be updated separately.
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            when (it) {
                "NAME_CHANGED" -> {
                    bindText(item)
                }
            }
        }
    }

    override fun onBindSelection(
        isSelected: Boolean,
        item: SplitButtonUiEntity
    ) {
        binding.rootView.isSelected = isSelected
    }

    override fun onItemClicked(item: SplitButtonUiEntity) {
        LiveBus.postSplitButtonUiEntity(item)
    }
}
