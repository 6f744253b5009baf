/*
 * Asks useCase for the given page. It uses fetchDataParams() when that returns non-null and falls
 * back to the params property otherwise.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.requestMoreData(pageToLoad: Int) =
    useCase.loadMoreData(fetchDataParams() ?: params, pageToLoad)
