/*
 * Marks the list as loading, then wraps the current componentsList() in a Result.Success and
 * passes it to copyComponentsListIntoResultState.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.network.Result

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.setLoadingAndCopyComponents() {
    // The loading flag is set before componentsList() runs, so observers see it before the copied
    // result arrives.
    baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
    val result = Result.Success(componentsList())
    copyComponentsListIntoResultState(result)
}
