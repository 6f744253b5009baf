/*
 * Converts a successful domain result into UI entities and passes them to the completion step
 * given at construction.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

internal class LoadMoreOnSuccess(
    // Completion step declared locally inside the view model's loadMore
    private val onLoadMoreDataCompleted: suspend (List<BaseUiEntity>) -> Unit
) {

    suspend operator fun invoke(result: BaseDomainComponentsResult) {
        val list = result.toUiEntities()
        // Suspends until the completion step finishes.
        onLoadMoreDataCompleted(list)
    }
}
