/*
 * Ends a failed load-more by passing an empty list to loadMoreOnLoadMoreDataCompleted; the error
 * itself is never read.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.network.Result

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.handleLoadMoreError(e: Result.Error) {
    loadMoreOnLoadMoreDataCompleted(emptyList())
}
