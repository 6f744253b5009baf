/*
 * Clears the loading-more flag after a failed load-more, then refreshes the views on the main
 * dispatcher.
 */
package obsaro.pc.bralelia.messaging.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.network.Result

internal suspend fun onMoreDataFailure(
    model: ChatFragmentViewModel,
    error: Result.Error
) {
    model.liveDataStateChat.value = model.baseState.copy(
        isLoadingMore = false
    )

    withContext(Dispatchers.Main) {
        model.updateViews()
    }
}
