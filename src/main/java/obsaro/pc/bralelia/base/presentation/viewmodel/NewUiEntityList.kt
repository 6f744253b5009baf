/*
 * Turns a domain components result into its UI entity list with toUiEntities; unlike
 * handleLoadMoreResult, it only returns the list and changes no state.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.newUiEntityList(
    result: BaseDomainComponentsResult
) = result.toUiEntities()
