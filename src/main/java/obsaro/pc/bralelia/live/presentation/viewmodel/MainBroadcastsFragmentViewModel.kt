/*
 * Backs the broadcasts list screen, running GetMainBroadcastsUseCase through the base list view
 * model under the OnResume fetching policy. Each successful result stores upcomingBroadcastId and
 * broadcasterCalls in the extra state, and the FAB is shown only when isBroadcaster is true. A
 * later FAB tap reads that stored state to choose between editing the upcoming broadcast and
 * opening a new post. All UI actions go out as single-event Commands.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.domain.usecase.GetMainBroadcastsUseCase
import obsaro.pc.bralelia.network.None

class MainBroadcastsFragmentViewModel(getLiveMainUseCase: GetMainBroadcastsUseCase) :
    BaseRefreshListFragmentViewModel<MainBroadcastsFragmentViewModel.MainBroadcastsFragmentState, None, GetLiveMainDomainComponentsResult>(None,
        MainBroadcastsFragmentState(),
        getLiveMainUseCase) {

    /**
     * A non-empty upcomingBroadcastId means a broadcast is already scheduled, so the edit dialog
     * opens for that id. Otherwise the new-post info carries the default cost for the current
     * broadcasterCalls flag and the preRecorded value passed in. Before any successful fetch the
     * id is empty, so a tap takes the new-post path with broadcasterCalls false.
     */
    fun onAddBroadcastFabClicked(preRecorded: Boolean) {
        val extra = extraState

        val upcomingBroadcastIdentifier = extra.upcomingBroadcastId

        if (upcomingBroadcastIdentifier.isNotEmpty())
            fireCommand(
                Commands.ShowEditBroadcastDialog(upcomingBroadcastIdentifier))
        else {
            val info = PostBroadcastInformation(
                cost = LiveConfig.getBroadcastDefaultCost(extra.broadcasterCalls),
                broadcasterCalls = extra.broadcasterCalls,
                preRecorded = preRecorded,
                typeChosen = true)
            fireCommand(Commands.OpenPostBroadcast(info))
        }
    }

    override fun onPause() {
        super.onPause()
        fireCommand(Commands.ShowHideFab(false))
    }

    override fun onResume() {
        super.onResume()
        // Shows the FAB on every resume; a fetch result that arrives later can hide it again for
        // non-broadcasters.
        fireCommand(Commands.ShowHideFab(true))
    }

    override val dataFetchingPolicy = DataFetchingPolicy.OnResume

    override suspend fun onFetchDataSuccess(result: GetLiveMainDomainComponentsResult) {
        super.onFetchDataSuccess(result)
        val liveData = baseRefreshableListFragmentStateLiveData
        val state = baseState
        val extraState = state.extraState
        // Here visibility follows isBroadcaster, so a non-broadcaster loses the FAB once data
        // arrives.
        fireCommand(Commands.ShowHideFab(result.isBroadcaster))
        liveData.value = state.copy(extraState = extraState.copy(
            upcomingBroadcastId = result.upcomingBroadcastId,
            broadcasterCalls = result.broadcasterCalls))
    }

    /**
     * onAddBroadcastFabClicked reads upcomingBroadcastId and broadcasterCalls from this state, and
     * only onFetchDataSuccess writes them.
     */
    data class MainBroadcastsFragmentState(
        val upcomingBroadcastId: String = String.empty(),
        val broadcasterCalls: Boolean = false,
        val canAddFunds: Boolean = false)

    sealed class Commands : BaseSingleEventCommands() {

        class ShowHideFab(val show: Boolean) : Commands()

        class ShowEditBroadcastDialog(val upcomingBroadcastId: String) : Commands()

        class OpenPostBroadcast(val info: PostBroadcastInformation) : Commands()

    }

}
