/*
 * Sends a one-time ShowSnackbar command with the internet connection problem string through the
 * view model's fireCommand.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands

internal class ShowInternetErrorSnackbar(
    private val viewModel: BaseRefreshListFragmentViewModel<*, *, *>
) {

    fun execute() {
        val command = BaseSingleEventCommands.ShowSnackbar(R.string.internet_connection_problem)
        viewModel.fireCommand(command)
    }
}
