/*
 * Binds one circular icon button and the caption under it from an ActionIconButtonState. A full
 * bind initialises the button and builds the caption by formatting a string resource with the
 * state's arguments. A payload bind reads each change key in diffSet and updates only the matching
 * part. The caption shows only when its formatted text is not blank and the button is enabled, so
 * a change to the enabled flag rebinds the caption as well as the button.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import androidx.annotation.StringRes

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.OutlinedButtonCircleBinding
import obsaro.pc.bralelia.utils.customviews.ActionIconButtonState

class ActionIconButtonSubViewHolder(parent: View) : BaseViewHolder<ActionIconButtonState>(parent) {

    private val binding = OutlinedButtonCircleBinding.bind(parent)

    private val actionIconButton = binding.actionIconButton
    private val actionButtonText = binding.actionButtonText

    override fun bindView(item: ActionIconButtonState) {
        actionIconButton.init(item)

        // The subtitle resource is used as a format string, and stringArgs is spread into
        // String.format, so the arguments must supply every placeholder or formatting throws.
        val formatSubtitle =  itemView.resources.getString(item.subtitle)
        val subtitle = String.format(formatSubtitle, *item.stringArgs)

        actionButtonText.apply {
            text = subtitle
            showOrHide(text?.isNotBlank() == true && item.buttonEnabled)
        }
    }

    override fun bindViewPayloads(item: ActionIconButtonState, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)

        // Unknown keys fall through the when and are ignored, and each key in the set is applied
        // in turn.
        for (value in diffSet) {
            when (value) {
                "TEXT_CHANGED" -> actionIconButton.bindText(
                        item.buttonStringRes,
                        item.buttonTextColor
                )
                "COLOR_CHANGED" -> actionIconButton.bindColor(item.buttonTextColor)
                "ICON_CHANGED" -> actionIconButton.bindIcon(item.iconRes)
                "ACTION_CHANGED" -> actionIconButton.bindAction(item.action)
                "SUBTITLE_CHANGED" -> bindSubtitle(
                    item.subtitle,
                    item.buttonEnabled,
                    *item.stringArgs
                )
                "ENABLED_CHANGED" -> {
                    actionIconButton.bindEnabled(
                            item.buttonEnabled,
                            item.buttonTextColor
                    )

                    bindSubtitle(
                        item.subtitle,
                        item.buttonEnabled,
                        *item.stringArgs
                    )
                }
            }
        }
    }

    /**
     * Applies the same formatting and visibility rule as bindView, but takes the resource, the
     * enabled flag and the arguments as parameters so the payload branches can reuse it.
     */
    private fun bindSubtitle(@StringRes subtitle: Int, enabled: Boolean, vararg args: Any) {
        val formatSubtitle =  itemView.resources.getString(subtitle)
        val subtitle = String.format(formatSubtitle, *args)

        actionButtonText.apply {
            text = subtitle
            showOrHide(text?.isNotBlank() == true && enabled)
        }
    }
}
