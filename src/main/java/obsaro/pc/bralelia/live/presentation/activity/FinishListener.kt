/*
 * Dialog button handler that only finishes the given activity and ignores the dialog argument.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

internal class FinishListener(private val activity: PlayerBaseActivity): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.finish()
    }
}
