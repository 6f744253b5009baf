/*
 * Binds a withdrawal solution entry into a list row. A full bind sets the title, subtitle and
 * image, and a payload bind re-runs only the setters named by the change keys in the diff set. A
 * click posts a withdrawal click action on the default EventBus, which decouples the row from
 * whatever handles the choice.
 */
package obsaro.pc.bralelia.finances.presentation.viewholder

import android.view.View
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.imageFitCenter
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.databinding.WithdrawalSolutionViewHolderBinding
import obsaro.pc.bralelia.finances.presentation.model.WithdrawalSolutionUiEntity

class WithdrawalSolutionViewHolder(itemView: View) :
    BaseViewHolder<WithdrawalSolutionUiEntity>(itemView) {

    private val binding = WithdrawalSolutionViewHolderBinding.bind(itemView)

    override fun bindView(item: WithdrawalSolutionUiEntity) {
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindImage(item.imageUrl)
    }

    /**
     * Unlisted keys are skipped, and an empty set changes nothing, so an update that only changes
     * the title does not reload the image.
     */
    override fun bindViewPayloads(item: WithdrawalSolutionUiEntity, diffSet: Set<String>) {
        diffSet.forEach {
            when (it) {
                "TITLE_CHANGED" -> bindTitle(item.title)
                "IMAGE_CHANGED" -> bindImage(item.imageUrl)
                "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle)
            }
        }
    }

    /**
     * Only providerName is posted, not the whole item, so subscribers receive just that string.
     */
    override fun onItemClicked(item: WithdrawalSolutionUiEntity) {
        EventBus.getDefault()
            .post(ItemAction.WithdrawalSolutionClicked(item.providerName))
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
