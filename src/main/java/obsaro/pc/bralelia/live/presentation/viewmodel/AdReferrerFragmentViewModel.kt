/*
 * Drives a refreshable list screen whose data comes from GetAdReferrerUseCase with no request
 * parameters, under an OnResume fetching policy. Each successful fetch stores the upcoming
 * broadcast id and broadcaster-calls flag in the extra state. The add-broadcast button handler
 * reads those stored values to pick its command.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.domain.usecase.GetAdReferrerUseCase
import obsaro.pc.bralelia.network.None

class AdReferrerFragmentViewModel(
    getLiveMainUseCase: GetAdReferrerUseCase
)   : BaseRefreshListFragmentViewModel<AdReferrerFragmentViewModel.MainBroadcastsFragmentState,
                                     None,
                                     GetLiveMainDomainComponentsResult>(None, MainBroadcastsFragmentState(), getLiveMainUseCase) {
    override val dataFetchingPolicy: DataFetchingPolicy.OnResume get() = DataFetchingPolicy.OnResume

    override suspend fun onFetchDataSuccess(result: GetLiveMainDomainComponentsResult) {
        super.onFetchDataSuccess(result)

        // Only the two fields from the result are copied, and canAddFunds keeps its earlier value.
        // ShowHideFab runs inside also, so it fires before the new state is assigned.
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(extraState = baseState.extraState.copy(
            upcomingBroadcastId = result.upcomingBroadcastId,
            broadcasterCalls = result.broadcasterCalls)).also { fireCommand(Commands.ShowHideFab(result.isBroadcaster)) }
    }

    fun onAddBroadcastFabClicked(preRecorded: Boolean) {
        with(extraState){
            // A non-empty id opens the edit dialog for it. With the empty default, a new post
            // opens whose cost LiveConfig derives from broadcasterCalls.
            if (upcomingBroadcastId.isNotEmpty()) {
                fireCommand(Commands.ShowEditBroadcastDialog(upcomingBroadcastId))
            } else {
                // typeChosen is always true here, and preRecorded comes straight from the caller.
                Commands.OpenPostBroadcast(
                    PostBroadcastInformation(cost = LiveConfig.getBroadcastDefaultCost(broadcasterCalls), broadcasterCalls = broadcasterCalls, preRecorded = preRecorded, typeChosen = true)
                ).apply(::fireCommand)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Resuming shows the button regardless of isBroadcaster until the next successful fetch
        // fires its own ShowHideFab.
        fireCommand(Commands.ShowHideFab(false))
    }

    override fun onResume() {
        super.onResume()
        fireCommand(Commands.ShowHideFab(true))
    }

    sealed class Commands : BaseSingleEventCommands() {
        class OpenPostBroadcast(val info: PostBroadcastInformation) : Commands()
        class ShowEditBroadcastDialog(val upcomingBroadcastId: String) : Commands()
        class ShowHideFab(val show: Boolean) : Commands()
    }

    data class MainBroadcastsFragmentState(val upcomingBroadcastId: String = String.empty(),
                                           val broadcasterCalls: Boolean = false,
                                           val canAddFunds: Boolean = false)

}
