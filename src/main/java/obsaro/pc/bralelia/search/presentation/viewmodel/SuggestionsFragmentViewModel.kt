/*
 * Backs the suggestions list by running the recommended-broadcasts use case through the shared
 * refreshable-list view model, passing no parameters (None) and using the OnInit fetching policy.
 * The lifecycle hooks and the success callback only delegate to the base class, and Commands
 * declares no subclasses, so all behaviour comes from the base.
 */
package obsaro.pc.bralelia.search.presentation.viewmodel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.search.domain.usecase.GetRecommendedBroadcastsUseCase

@ExperimentalCoroutinesApi
@FlowPreview
class SuggestionsFragmentViewModel(getLiveMainUseCase: GetRecommendedBroadcastsUseCase) :
    BaseRefreshListFragmentViewModel<SuggestionsFragmentViewModel.RecommendedFragmentFragmentState, None,
            GetLiveMainDomainComponentsResult>(
        None,
        RecommendedFragmentFragmentState(), getLiveMainUseCase) {

    override val dataFetchingPolicy get() = DataFetchingPolicy.OnInit

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Extra state kept next to the base list state; all three fields start empty or false, and
     * nothing in this class changes them.
     */
    data class RecommendedFragmentFragmentState(
        val upcomingBroadcastId: String = String.empty(),
        val broadcasterCalls: Boolean = false,
        val canAddFunds: Boolean = false
    )

    sealed class Commands : BaseSingleEventCommands()

    override suspend fun onFetchDataSuccess(result: GetLiveMainDomainComponentsResult) {
        super.onFetchDataSuccess(result)
    }
}
