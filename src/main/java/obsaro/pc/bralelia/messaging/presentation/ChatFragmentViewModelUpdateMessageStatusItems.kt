/*
 * Sets a sending status on items matched by local time and returns a new list of the same objects.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.SendingStatus

/**
 * Sets [status] on every item whose local time matches [localTimeMs].
 */
internal fun ChatFragmentViewModel.itemsWithMessageStatus(
    localTimeMs: Long,
    status: SendingStatus
): MutableList<ChatItem> {
    return chatDataState.chatItems
        .map { item ->
            if (item.localTimeMs == localTimeMs) {
                // Changed in place, so the original list's items change too.
                item.sendingStatus = status
            }
            item
        }
        .toMutableList()
}
