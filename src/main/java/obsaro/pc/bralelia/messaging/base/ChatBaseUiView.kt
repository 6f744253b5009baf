/*
 * Base for chat list items: two items are judged to have the same contents when their sending
 * statuses match, and a status difference is reported as a change payload.
 */
package obsaro.pc.bralelia.messaging.base

import obsaro.pc.bralelia.messaging.domain.SendingStatus

abstract class ChatBaseUiView {
    companion object {
        const val SENDING_STATUS_CHANGED = "SENDING_STATUS_CHANGED"
    }

    abstract val identifier:String
    open var onItemClicked: (() -> Unit)? = null
    open var sendingStatus: SendingStatus = SendingStatus.Success
    open var spanSize = 6
    open var itemViewType = 10

    open fun areContentsTheSame(other: ChatBaseUiView): Boolean {
        return this.sendingStatus == other.sendingStatus
    }

    /**
     * Returns an empty set when the statuses match, otherwise a set with the single
     * SENDING_STATUS_CHANGED entry.
     */
    open fun getChangePayload(other: ChatBaseUiView): Set<String> {
        val payloads = mutableSetOf<String>()
        if (this.sendingStatus != other.sendingStatus) payloads.add(SENDING_STATUS_CHANGED)
        return payloads
    }
}
