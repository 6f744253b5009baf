package obsaro.pc.bralelia.messaging.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.messaging.domain.ChatItem

/**
 * Handles the result of loading more items.
 * Prepends the new items to the existing list and refreshes the view.
 *
 * The lists are merged on [Dispatchers.Default] and the views are updated on [Dispatchers.Main].
 */
internal suspend fun loadMoreDataUpdate(
    viewModel: ChatFragmentViewModel,
    value: List<ChatItem>
) {
    // Cleared before the merge, so the flag drops even if later steps throw.
    viewModel.liveDataStateChat.value = viewModel.baseState.copy(
        isLoadingMore = false
    )

    val dataState = viewModel.chatDataState
    val combined = withContext(Dispatchers.Default) {
        prependLoadedItems(viewModel, value)
    }
    // combined is the list prependLoadedItems already mutated inside dataState; the copy gives
    // chatDataState a new instance.
    viewModel.chatDataState = dataState.copy(chatItems = combined)

    val list = viewModel.resultToUiViews(viewModel.chatDataState.chatItems)

    withContext(Dispatchers.Main) {
        viewModel.setUiViewListState(list)
    }
}
