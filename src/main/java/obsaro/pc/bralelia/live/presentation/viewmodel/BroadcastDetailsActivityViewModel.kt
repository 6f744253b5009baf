/*
 * Activity view model keeping one broadcast id in its state. killOrNavigate turns an empty id into
 * Finish and any other id into a navigation command.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel

class BroadcastDetailsActivityViewModel(broadcastId: String) : BaseStateViewModel<BroadcastDetailsActivityViewModel.State>(State(broadcastId)) {

    fun killOrNavigate() {
        with(state) {
            if (broadcastId.isEmpty())
                fireCommand(Commands.Finish)
            else
                Commands.NavigateToBroadcastDetailsFragment(broadcastId).apply(::fireCommand)
        }
    }

    fun replaceWithNewBroadcastId(broadcastId: String) {
        // The cast assumes mExtraState holds this class's State, and copy replaces only
        // broadcastId.
        stateLiveData.value = baseState.copy(mExtraState = (baseState.mExtraState as State).copy(broadcastId))
    }

    sealed class Commands : BaseSingleEventCommands() {
        object Finish : Commands()
        class NavigateToBroadcastDetailsFragment(val broadcastId: String) : Commands()
    }

    data class State(val broadcastId: String)
}
