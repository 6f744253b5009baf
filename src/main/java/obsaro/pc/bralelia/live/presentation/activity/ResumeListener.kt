/*
 * Dialog button handler that calls resumeVideo on the activity and ignores the dialog argument.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

internal class ResumeListener(private val activity: PlayerBaseActivity): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.resumeVideo()
    }
}
