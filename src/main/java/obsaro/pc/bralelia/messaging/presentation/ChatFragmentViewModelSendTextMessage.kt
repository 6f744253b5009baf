/*
 * Sends a text message optimistically: a placeholder marked in progress is added to the bottom of
 * the list first, then the send starts with that placeholder's date.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.SendingStatus

internal suspend fun sendTextMessage(
    text: String,
    onSuccess: (() -> Unit)?,
    onFailure: (() -> Unit)?,
    model: ChatFragmentViewModel
) {
    // Before the state is initialized, nothing is shown or sent.
    if (!model.state.initialized) {
        return
    }
    val tempItem = ChatItem.TextMessage(
        null,
        model.chatDataState.me.id,
        text,
        SendingStatus.InProgress,
        System.currentTimeMillis(),
        System.currentTimeMillis()
    )
    model.addItemToBottomAndAppendQuestionOpeningIfNeeded(tempItem)

    val cost = model.getChatMessageCost(false)

    val id = String.empty()

    val date = tempItem.date

    model.sendMessage(text, cost, "plain/text", id, date, onSuccess, onFailure)
}
