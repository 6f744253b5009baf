/*
 * Drives the live main list screen on top of the base refreshable list view model. It fetches
 * through GetLiveMainUseCase under the OnInit fetching policy and passes None as the use case
 * parameter. A successful result is merged into the extra state, and the floating action button is
 * shown. Pause and resume toggle the button through single-event commands.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.domain.usecase.GetLiveMainUseCase
import obsaro.pc.bralelia.network.None

class LiveMainFragmentViewModel(getLiveMainUseCase: GetLiveMainUseCase) :
    BaseRefreshListFragmentViewModel<LiveMainFragmentViewModel.LiveMainFragmentState, None, GetLiveMainDomainComponentsResult>(None,
        LiveMainFragmentState(),
        getLiveMainUseCase) {

    override val emptyLayoutModel: EmptyLayoutUiEntity
        get() = EmptyLayoutUiEntity.generateHomePage()

    override fun onPause() {
        super.onPause()
        // Hides the FAB while paused; onResume sends the matching show command, so the two stay
        // paired.
        fireCommand(Commands.ShowHideFab(false))
    }

    override fun onResume() {
        super.onResume()
        fireCommand(Commands.ShowHideFab(true))
    }

    override val dataFetchingPolicy get() = DataFetchingPolicy.OnInit

    /**
     * The base handler runs first, and only then are the two fields from the result copied into
     * the extra state. The FAB is shown whatever the result holds, unlike
     * MainBroadcastsFragmentViewModel, which follows isBroadcaster.
     */
    override suspend fun onFetchDataSuccess(result: GetLiveMainDomainComponentsResult) {
        super.onFetchDataSuccess(result)
        val liveData = baseRefreshableListFragmentStateLiveData
        val state = baseState
        val extraState = state.extraState
        fireCommand(Commands.ShowHideFab(true))
        // Copying from baseState keeps the base list fields and replaces only upcomingBroadcastId
        // and broadcasterCalls in the extra state.
        liveData.value = state.copy(extraState = extraState.copy(
            upcomingBroadcastId = result.upcomingBroadcastId,
            broadcasterCalls = result.broadcasterCalls))
    }

    /**
     * Until a fetch succeeds, the id is an empty string and broadcasterCalls is false.
     */
    data class LiveMainFragmentState(
        val upcomingBroadcastId: String = String.empty(),
        val broadcasterCalls: Boolean = false)

    sealed class Commands : BaseSingleEventCommands() {

        class OpenPostBroadcast(val info: PostBroadcastInformation) : Commands()

        class ShowHideFab(val show: Boolean) : Commands()

    }

}
