/*
 * Fills a user_voice_video_grid cell from a RecentCallUiEntity and sends its clicks out on the
 * default EventBus. bindView draws every part. bindViewPayloads redraws only the parts named in
 * the diff set, so the date and duration change only on a full bind.
 */
package obsaro.pc.bralelia.consultations.presentation.viewholder

import android.text.format.DateUtils
import android.view.View
import java.text.DateFormat
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.toDate
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.consultations.data.model.RecentCallUiEntity
import obsaro.pc.bralelia.databinding.UserVoiceVideoGridBinding

/**
 * One voice or video call in the consultations history. A click opens the other user; the info
 * button, shown while a poke is allowed, asks that user to call back.
 */
class RecentCallViewHolder(itemView: View) : BaseViewHolder<RecentCallUiEntity>(itemView) {

    private val binding = UserVoiceVideoGridBinding.bind(itemView)

    override fun bindView(item: RecentCallUiEntity) {
        bindUser(item)
        bindPoke(item)
        binding.dateTv.text = item.date.toDate(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT))
        // formatElapsedTime takes seconds: 75 shows as 01:15 and 3725 as 1:02:05.
        binding.durationTv.text = DateUtils.formatElapsedTime(item.duration)
    }

    override fun bindViewPayloads(item: RecentCallUiEntity, diffSet: Set<String>) {
        // The poke flag rebinds both the button's visibility and its click listener.
        if (diffSet.contains(RecentCallUiEntity.CAN_POKE_CHANGED)) bindPoke(item)
        if (diffSet.contains(RecentCallUiEntity.FULL_NAME_CHANGED) ||
            diffSet.contains(RecentCallUiEntity.PROFILE_PICTURE_CHANGED)) bindUser(item)
    }

    override fun onBindSelection(isSelected: Boolean, item: RecentCallUiEntity) {
        // Selection shows only through the item view's selected state.
        itemView.isSelected = isSelected
    }

    override fun onItemClicked(item: RecentCallUiEntity) {
        EventBus.getDefault().post(ItemAction.RecentCallCellClicked(item))
    }

    private fun bindUser(item: RecentCallUiEntity) {
        binding.fullNameTv.text = item.userFullName
        binding.userPictureIv.circleImage(item.userProfilePicture)
    }

    private fun bindPoke(item: RecentCallUiEntity) {
        binding.infoBtn.showOrHide(item.canPoke)
        binding.infoBtn.setOnClickListener {
            // The listener is set again on each poke bind, so it posts the ids and type of the
            // item most recently bound through bindPoke.
            EventBus.getDefault().post(ItemAction.PokeUserAction(item.otherUserId, item.id, item.type))
        }
    }
}
