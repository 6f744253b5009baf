/*
 * Handles the yes button of the stream exit alert by calling stopVideo, then hideMessageView, then
 * finish on the activity.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

internal class ExitStreamConfirmListener(private val activity : PlayerBaseActivity): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.stopVideo()
        activity.hideMessageView()
        activity.finish()
    }
}
