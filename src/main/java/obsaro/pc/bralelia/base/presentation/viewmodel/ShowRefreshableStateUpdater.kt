/*
 * Replaces the result list in the view model's base state with uiResult and publishes the new
 * state through the state LiveData.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.model.UiResult

internal class ShowRefreshableStateUpdater<ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>(
    private val viewModel: BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>,
    private val uiResult: UiResult<List<BaseUiEntity>>
) {
    fun update() {
        // copy changes only resultList and keeps every other field, such as isLoadingMore.
        val state = viewModel.baseState.copy(resultList = uiResult)
        viewModel.baseRefreshableListFragmentStateLiveData.value = state
    }
}
