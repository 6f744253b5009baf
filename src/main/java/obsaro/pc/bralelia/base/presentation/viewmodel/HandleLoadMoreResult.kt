/*
 * Ends a successful load-more by turning the result into UI entities with toUiEntities and passing
 * them to loadMoreOnLoadMoreDataCompleted.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.handleLoadMoreResult(result: BaseDomainComponentsResult) {
    loadMoreOnLoadMoreDataCompleted(result.toUiEntities())
}
