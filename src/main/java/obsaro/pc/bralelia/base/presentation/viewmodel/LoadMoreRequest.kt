/*
 * Fetches one more page by calling the view model's useCase.loadMoreData with the stored
 * parameters and page number, and returns its result untyped.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

internal class LoadMoreRequest<ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>(
    private val viewModel: BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>,
    private val param: ParamsType,
    private val page: Int
) {

    suspend fun execute(): Any {
        return viewModel.useCase.loadMoreData(param, page)
    }
}
