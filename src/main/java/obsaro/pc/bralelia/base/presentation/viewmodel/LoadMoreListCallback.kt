/*
 * Lets a plain (List<BaseUiEntity>) -> Unit callback send loaded items into the view model's
 * result state.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

internal class LoadMoreListCallback<ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>(
    private val viewModel: BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>
) : (List<BaseUiEntity>) -> Unit {

    override fun invoke(list: List<BaseUiEntity>) {
        // invoke cannot suspend, so the copy runs in a coroutine on viewModelScope, and invoke
        // returns before the copy finishes.
        viewModel.viewModelScope.launch {
            CopyComponentsListLauncher(viewModel, list).execute()
        }
    }
}
