/*
 * Renders one NotificationEntity as a list row. bindView fills every view on a full bind.
 * bindViewPayloads rebinds only the read state or the action chips when the diff set carries
 * "READ_CHANGED" or "ACTIONS_CHANGED". The row click and each action chip do not act here; they
 * report the notification, and for chips the chosen action, to NotificationsBus.
 */
package obsaro.pc.bralelia.notification.presentation

import android.view.View
import com.google.android.material.chip.Chip
import java.text.DateFormat
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.hideGone
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.NotificationItemBinding
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity
import obsaro.pc.bralelia.notification.eventbus.NotificationsBus
import obsaro.pc.bralelia.utils.customviews.ResizableCustomView

class NotificationViewHolder(parent: View) : BaseViewHolder<NotificationEntity>(parent) {

    // region VARIABLES
    val binding = NotificationItemBinding.bind(parent)

    // endregion

    // region METHODS
    private fun bindActions(notification: NotificationEntity) {
        val actionButtons = notification.actions
        val viewGroup = binding.buttonsViewGroup
        // With no actions the group is only hidden and its old chips stay attached, because
        // removeAllViews runs only in the else branch. This is harmless while the group stays
        // hidden.
        if (actionButtons.isEmpty()) {
            viewGroup.hideGone()
        } else {
            // Clearing is required because recycled holders and ACTIONS_CHANGED payloads call this
            // again. Without it, chips from an earlier bind would pile up after the new ones.
            viewGroup.removeAllViews()
            viewGroup.show()
            for (action in actionButtons) {
                // Each chip's listener captures its own action together with the notification.
                // With two actions, the second chip reports only the second action.
                Chip(itemView.context).apply {
                    text = action.text
                    setOnClickListener {
                        NotificationsBus.onNotificationActionButtonClickedEvent(notification, action)
                    }
                    viewGroup.addView(this)
                }
            }
        }
    }

    private fun bindRead(read: Boolean) {
        // Selection is the inverse of the read flag. An unread notification (read = false) marks
        // the row selected; a read one clears it.
        itemView.isSelected = !read
    }

    private fun bindSubtitle(text: String) {
        val subtitleTv = binding.subtitleTv
        // Whitespace-only text counts as blank, so a subtitle of "  " hides the view rather than
        // showing empty space.
        if (text.isNotBlank()) {
            subtitleTv.show()
            subtitleTv.text = text
        } else {
            subtitleTv.hide()
        }
    }

    private fun setImage(url: String) {
        val imageIv = binding.imageIv
        if (url.isNotBlank()) {
            imageIv.show()
            imageIv.imageCenterCrop(url)
        } else {
            imageIv.hide()
        }
    }

    override fun bindView(item: NotificationEntity) {
        bindRead(item.isRead)
        bindActions(item)
        setImage(item.image)
        binding.titleTv.text = item.mTitle
        bindSubtitle(item.subtitle)
        // getDateInstance uses the default style and locale, so the printed date follows the
        // device settings.
        binding.dateTv.text = DateFormat.getDateInstance().format(item.date)
        binding.userPictureIv.circleImage(item.icon)
        ResizableCustomView(binding.textTv, item.text).addReadMore()
    }

    /**
     * Payload binds skip title, image, subtitle, date, icon and body. Only the two listed keys
     * trigger work, and any other key in diffSet is ignored.
     */
    override fun bindViewPayloads(item: NotificationEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            when (it) {
                "READ_CHANGED" -> bindRead(item.isRead)
                "ACTIONS_CHANGED" -> bindActions(item)
            }
        }
    }

    override fun onItemClicked(item: NotificationEntity) {
        NotificationsBus.onNotificationViewHolderItemClickEvent(item)
    }

    // endregion
}
