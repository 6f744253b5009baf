/*
 * Dialog callback that hands its captured link-ready command to the activity's player setup; the
 * dialog passed in is ignored.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel

private class ProceedWithPlayerInitDialogListener(
    private val activity: PlayerBaseActivity,
    private val ready: PlayerViewModel.Command.LinkReady
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.initPlayer(ready)
    }
}
