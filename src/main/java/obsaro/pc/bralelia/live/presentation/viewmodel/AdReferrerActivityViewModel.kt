/*
 * Activity view model built on BaseStateViewModel with a one-field default state and a sealed
 * command set holding only Finish.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel

class AdReferrerActivityViewModel
    : BaseStateViewModel<AdReferrerActivityViewModel.State>(State()) {

    data class State(val dummy: String = "") {
        sealed class Commands : BaseSingleEventCommands() {
            object Finish : Commands()
        }
    }
}
