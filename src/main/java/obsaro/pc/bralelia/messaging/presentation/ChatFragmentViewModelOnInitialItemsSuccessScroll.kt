/*
 * After the first batch loads, stops the refresh indicator, scrolls to the bottom, then starts
 * live updates from the given date.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.presentation.model.ChatCommands

internal suspend fun ChatFragmentViewModel.onInitialItemsSuccessScroll(
    date: Long
) {
    liveDataStateChat.value = baseState.copy(isRefreshing = false)
    fireCommand(ChatCommands.ScrollToBottom(false, 100L))

    startFirebaseFlows(chatDataState.user.userId, date)
}
