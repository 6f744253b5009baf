/*
 * Adapts VoipActivity.handleCommands to Function1, passing each SingleEvent of commands through
 * unchanged and holding a strong reference to the activity.
 */
package obsaro.pc.bralelia.voip

import obsaro.pc.bralelia.common.presentation.helpers.SingleEvent

internal class HandleCommandsReference(
        private val activity: VoipActivity
) : Function1<SingleEvent<VoipViewModel.Commands>, Unit> {
    override fun invoke(commands: SingleEvent<VoipViewModel.Commands>) {
        activity.handleCommands(commands)
    }
}
