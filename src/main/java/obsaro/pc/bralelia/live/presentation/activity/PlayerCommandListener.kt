/*
 * Callback for view-model command events that passes each SingleEvent unchanged to the activity's
 * onNewCommand, which then reads and handles the command.
 */
package obsaro.pc.bralelia.live.presentation.activity

import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent
import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel

internal class PlayerCommandListener(private val activity: PlayerBaseActivity): (SingleEvent<out PlayerViewModel.Command>) -> Unit {
    override fun invoke(event: SingleEvent<out PlayerViewModel.Command>) {
        activity.onNewCommand(event)
}
}
