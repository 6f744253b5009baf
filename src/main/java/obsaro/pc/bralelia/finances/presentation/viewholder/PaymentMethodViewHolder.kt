/*
 * Binds a payment method entry into a list row. A full bind sets the title, subtitle and image
 * through three small setters. A payload bind re-runs only the setters whose change keys appear in
 * the diff set. A click posts the whole item, wrapped in a deposit payment method click action, on
 * the default EventBus, so listeners elsewhere can react without holding a reference to the list.
 */
package obsaro.pc.bralelia.finances.presentation.viewholder

import android.view.View
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.imageFitCenter
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.databinding.PaymentMethodViewHolderBinding
import obsaro.pc.bralelia.finances.presentation.model.PaymentMethodUiEntity

class PaymentMethodViewHolder(itemView: View) : BaseViewHolder<PaymentMethodUiEntity>(itemView) {

    private val binding = PaymentMethodViewHolderBinding.bind(itemView)

    override fun bindView(item: PaymentMethodUiEntity) {
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindImage(item.imageUrl)
    }

    /**
     * Keys other than the three listed are ignored, and an empty set leaves the row unchanged, so
     * unrelated changes never reload the image.
     */
    override fun bindViewPayloads(item: PaymentMethodUiEntity, diffSet: Set<String>) {
        diffSet.forEach {
            when (it) {
                "TITLE_CHANGED" -> bindTitle(item.title)
                "IMAGE_CHANGED" -> bindImage(item.imageUrl)
                "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle)
            }
        }
    }

    override fun onItemClicked(item: PaymentMethodUiEntity) {
        EventBus.getDefault()
            .post(ItemAction.DepositPaymentMethodClicked(item))
    }

    private fun bindTitle(title: String) {
        binding.titleTv.text = title
    }

    private fun bindSubtitle(subtitle: String) {
        binding.subtitleTv.text = subtitle
    }

    private fun bindImage(imageUrl: String) {
        binding.imageIv.imageFitCenter(imageUrl)
    }
}
