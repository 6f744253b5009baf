/*
 * View holder that shows an ActionButtonState by passing it to the action icon button of an
 * outlined button layout.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.view.View
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.databinding.OutlinedButtonBinding
import obsaro.pc.bralelia.utils.customviews.ActionButtonState
import obsaro.pc.bralelia.utils.customviews.ActionIconButton

class ActionButtonSubViewHolder(parent: View) :
    BaseViewHolder<ActionButtonState>(parent) {
    /**
     * The parent must be inflated from the layout behind OutlinedButtonBinding, because bind is
     * applied to it directly.
     */
    private val binding = OutlinedButtonBinding.bind(parent)
    private val actionIconButton: ActionIconButton = binding.actionIconButton
    override fun bindView(item: ActionButtonState) {
        actionIconButton.init(item)
    }
}
