package obsaro.pc.bralelia.base.presentation.viewmodel

/**
 * Uses fetchDataParams() when non-null, otherwise falls back to params.
 */
internal suspend fun <ExtraState : Any, ParamsType : Any, ResultType : Any>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.requestMoreData(pageToLoad: Int) =
    useCase.loadMoreData(fetchDataParams() ?: params, pageToLoad)
