/*
 * Dialog callback that stops the video, hides the message view and then finishes the activity, in
 * that order.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

private class ProceedWithPlayerStopDialogListener(
    private val activity: PlayerBaseActivity
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.run {
            stopVideo()
            hideMessageView()
            finish()
        }
    }
}
