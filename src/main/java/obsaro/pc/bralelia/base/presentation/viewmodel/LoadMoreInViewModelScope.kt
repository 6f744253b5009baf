/*
 * Starts a load-more request through useCase, passing viewModelScope as its scope along with the
 * start, result and error callbacks the view model provides.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.loadMoreInViewModelScope(
    loadParams: ParamsType,
    page: Int
) {
    // The page number reaches the request only through the request callback built from loadParams
    // and page.
    useCase.invoke(
        viewModelScope,
        loadMoreStartCallback(),
        loadMoreResultCallback(),
        loadMoreErrorCallback(),
        requestCallback = loadMoreRequestCallback(loadParams, page)
    )
}
