package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.ChatItem

/**
 * Prepends [newItems] to the existing list and returns the full combined list.
 * Mutates the chat items list of [ChatFragmentViewModel.chatDataState] in place.
 */
internal fun prependLoadedItems(
    model: ChatFragmentViewModel,
    newItems: List<ChatItem>
): MutableList<ChatItem> =
    model.chatDataState.chatItems.also { it.addAll(0, newItems) }
