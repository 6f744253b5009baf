package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.network.Result

internal class LoadMoreOnError(
    // Completion step declared locally inside the view model's loadMore
    private val onLoadMoreDataCompleted: suspend (List<BaseUiEntity>) -> Unit
) {

    /**
     * An error still runs the completion step, but with an empty list.
     */
    suspend operator fun invoke(error: Result.Error) {
        onLoadMoreDataCompleted(emptyList())
    }
}
