package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.UiResult

internal class ShowRefreshableStateUpdater<ExtraState, ParamsType, ResultType : BaseDomainComponentsResult>(
    private val viewModel: BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>,
    private val uiResult: UiResult
) {
    fun update() {
        // Only uiResult changes; every other field of baseState carries over. LiveData.value must
        // be set on the main thread.
        val state = viewModel.baseState.copy(uiResult = uiResult)
        viewModel.baseRefreshableListFragmentStateLiveData.value = state
    }
}
