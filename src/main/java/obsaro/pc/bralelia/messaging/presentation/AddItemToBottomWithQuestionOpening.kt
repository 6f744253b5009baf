package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.ChatItem

/**
 * Appends [item], together with a question opening if needed, to the current chat item list.
 *
 * @return the updated chat item list.
 */
internal suspend fun addItemToBottomWithQuestionOpening(
    model: ChatFragmentViewModel,
    item: ChatItem
): MutableList<ChatItem> = model.chatDataState.chatItems.apply {
    val itemList = appendQuestionOpeningIfNeeded(item, model)
    // Mutates the state's list in place; the returned list is that same instance.
    addAll(itemList)
}
