/*
 * Pairs a state holder whose only field defaults to an empty string with a single Finish command
 * for the broadcast activity's view model.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel

class MainBroadcastActivityViewModel :
    BaseStateViewModel<MainBroadcastActivityViewModel.State>(State()) {

    data class State(val dummy: String = "") {

        sealed class Commands : BaseSingleEventCommands() {

            object Finish : Commands()

        }

    }

}
