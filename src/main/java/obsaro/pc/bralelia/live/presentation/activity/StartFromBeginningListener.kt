/*
 * Dialog button handler that starts the video at position 0 and does not use the activity's stored
 * startPoint.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

internal class StartFromBeginningListener(private val activity : PlayerBaseActivity): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.startVideo(0L)
    }
}
