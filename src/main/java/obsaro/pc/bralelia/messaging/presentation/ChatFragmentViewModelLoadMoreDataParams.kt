/*
 * Builds paging params for older messages, keyed on the oldest loaded item's date, or returns null
 * when nothing usable is loaded.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.usecase.ChatItemsLoaderParams

internal fun ChatFragmentViewModel.loadMoreDataParams(): ChatItemsLoaderParams? {
    val lastMessageDate = chatDataState.chatItems.minByOrNull { it.date }?.date ?: 0L
    // An empty list or non-positive dates build no request.
    return if (lastMessageDate > 0) {
        ChatItemsLoaderParams(
            chatDataState.user.userId,
            chatDataState.lastDeletedDate,
            lastMessageDate
        )
    } else {
        null
    }
}
