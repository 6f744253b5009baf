/*
 * Wraps a list of UI entities in a successful Result and passes it to the view model's
 * copyComponentsListIntoResultState, so that the list becomes the result state.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.network.Result

class CopyComponentsListLauncher<ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>(
    private val viewModel: BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>,
    private val list: List<BaseUiEntity>
) {
    suspend fun execute() {
        viewModel.copyComponentsListIntoResultState(Result.Success(list))
    }
}
