/*
 * Fills a user_chat_grid cell from a RecentChatUiEntity and posts its clicks on the default
 * EventBus. bindView calls all four part binders. bindViewPayloads calls only those whose change
 * flags are in the diff set, and name and picture share one binder.
 */
package obsaro.pc.bralelia.consultations.presentation.viewholder

import android.view.View
import java.text.DateFormat
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.toDate
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.consultations.data.model.RecentChatUiEntity
import obsaro.pc.bralelia.databinding.UserChatGridBinding

/**
 * One conversation in the consultations history: the other user, the last message and the unread
 * count. A click opens the chat.
 */
class RecentChatViewHolder(itemView: View) : BaseViewHolder<RecentChatUiEntity>(itemView) {

    private val binding = UserChatGridBinding.bind(itemView)

    override fun bindView(item: RecentChatUiEntity) {
        bindUser(item)
        bindLastMessage(item)
        bindUnread(item)
        bindDate(item)
    }

    override fun bindViewPayloads(item: RecentChatUiEntity, diffSet: Set<String>) {
        // A change to either the name or the picture redraws both.
        if (diffSet.contains(RecentChatUiEntity.FULL_NAME_CHANGED) ||
            diffSet.contains(RecentChatUiEntity.PROFILE_PICTURE_CHANGED)) bindUser(item)
        if (diffSet.contains(RecentChatUiEntity.LAST_MESSAGE_CHANGED)) bindLastMessage(item)
        if (diffSet.contains(RecentChatUiEntity.UNREAD_MESSAGES_CHANGED)) bindUnread(item)
        if (diffSet.contains(RecentChatUiEntity.DATE_CHANGED)) bindDate(item)
    }

    override fun onBindSelection(isSelected: Boolean, item: RecentChatUiEntity) {
        // Selection shows only through the item view's selected state.
        itemView.isSelected = isSelected
    }

    override fun onItemClicked(item: RecentChatUiEntity) {
        EventBus.getDefault().post(ItemAction.RecentChatCellClicked(item))
    }

    private fun bindUser(item: RecentChatUiEntity) {
        binding.fullNameTv.text = item.userFullName
        binding.userPictureIv.circleImage(item.userProfilePicture)
    }

    /**
     * Pictures and voice notes have no text of their own, so their kind is shown instead.
     */
    private fun bindLastMessage(item: RecentChatUiEntity) {
        // Matching is on exact type strings; any other type shows lastMessage unchanged.
        binding.messageTv.text = when (item.lastMessageType) {
            "image" -> itemView.context.getString(R.string.image)
            "voice/message" -> itemView.context.getString(R.string.voice_message)
            else -> item.lastMessage
        }
    }

    private fun bindUnread(item: RecentChatUiEntity) {
        // The count is hidden at zero or below, but its text is still set, so 0 is written to a
        // hidden view; 4 shows as 4.
        binding.unreadCountTv.showOrHide(item.unreadMessages > 0)
        binding.unreadCountTv.text = item.unreadMessages.toString()
    }

    private fun bindDate(item: RecentChatUiEntity) {
        // Uses the same short date and time format as the call cells, built for the device's
        // default locale.
        binding.dateTv.text = item.date.toDate(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT))
    }
}
