/*
 * Marks the list as loading more, then publishes the current components list again as a successful
 * result.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.network.Result

internal class LoadMoreSetLoadingState<ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>(
    private val viewModel: BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>
) {
    suspend fun execute() {
        // isLoadingMore is set on a copy of baseState, so every other state field is kept.
        viewModel.baseRefreshableListFragmentStateLiveData.value = viewModel.baseState.copy(isLoadingMore = true)
        viewModel.copyComponentsListIntoResultState(Result.Success(viewModel.componentsList()))
    }
}
