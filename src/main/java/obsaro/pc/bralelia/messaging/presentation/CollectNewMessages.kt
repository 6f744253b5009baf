/*
 * Collects the new messages of the view model's current chat that come after a given timestamp,
 * passing each event to onChatItemAddedFromFlow.
 */
package obsaro.pc.bralelia.messaging.presentation

import kotlinx.coroutines.flow.collect
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository

internal suspend fun collectNewMessages(
    repository: FirebaseChatRepository,
    model: ChatFragmentViewModel,
    lastTimestamp: Long
) {
    // The chat key is read once, when the flow is requested.
    repository.getNewMessagesAsFlow(model.chatDataState.chatKey, lastTimestamp).collect { event ->
        onChatItemAddedFromFlow(model, event)
    }
}
