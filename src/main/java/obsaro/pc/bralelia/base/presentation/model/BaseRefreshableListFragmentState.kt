/*
 * Screen state for a refreshable list, holding the loaded entities wrapped in a UiResult, the
 * loading, refresh, paging and dialog flags, and a generic extra state.
 */
package obsaro.pc.bralelia.base.presentation.model

data class BaseRefreshableListFragmentState<ExtraState>(
        val resultList : UiResult<List<BaseUiEntity>>,
        val isLoading : Boolean,
        val isRefreshing : Boolean,
        val isLoadingMore : Boolean,
        val progressDialogVisible : Boolean,
        val extraState: ExtraState,
        val initialDataLoaded : Boolean
)
