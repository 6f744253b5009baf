/*
 * Base RecyclerView holder that shows a message's sending state. The three status views are looked
 * up by id and stay null in layouts that lack them, so the safe calls skip those views. bindView
 * does a full bind, while bindViewPayloads rebinds only the parts named by diff keys.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.SendingStatus

abstract class ChatViewHolder<in T : ChatBaseUiView>(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    LayoutContainer {

    private val progressBar: ProgressBar? = itemView.findViewById(R.id.progressBar)
    private val failedImageBtn: ImageButton? = itemView.findViewById(R.id.failedImageBtn)
    private val sendingStatusFrame: FrameLayout? =
        itemView.findViewById(R.id.sendingStatusFrame)

    override val containerView: View? = itemView

    /**
     * Success hides the whole frame; InProgress shows the frame with the progress bar; Failure
     * shows the frame with the retry button.
     */
    private fun bindSendingStatus(sendingState: SendingStatus) {
        sendingStatusFrame?.showOrHide(sendingState != SendingStatus.Success)
        progressBar?.showOrHide(sendingState == SendingStatus.InProgress)
        failedImageBtn?.showOrHide(sendingState == SendingStatus.Failure)
    }

    /**
     * Subclasses that override this without calling super skip status binding, as DateViewHolder
     * and EmptyViewHolder do.
     */
    open fun bindView(position: Int, item: T) {
        bindSendingStatus(item.sendingStatus)
    }

    /**
     * Only the "SENDING_STATUS_CHANGED" key is handled; any other key is ignored, and an empty set
     * changes nothing.
     */
    open fun bindViewPayloads(position: Int, item: T, diffSet: Set<String>) {
        diffSet.forEach {
            when (it) {
                "SENDING_STATUS_CHANGED" -> {
                    bindSendingStatus(item.sendingStatus)
                }
            }
        }
    }
}
