/*
 * Dialog button handler that starts the video at the activity's startPoint, converted to the Long
 * that startVideo takes.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

internal class StartPointConfirmListener(private val activity : PlayerBaseActivity): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.startVideo(activity.startPoint.toLong() )
    }
}
