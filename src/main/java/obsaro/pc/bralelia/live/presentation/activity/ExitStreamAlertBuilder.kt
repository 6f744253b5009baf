/*
 * Sets up the stream exit alert with the platform yes and no labels: yes runs
 * ExitStreamConfirmListener and no runs ExitStreamCancelListener, which does nothing.
 */
package obsaro.pc.bralelia.live.presentation.activity

import androidx.appcompat.app.AlertDialog
import org.jetbrains.anko.AlertBuilder

internal class ExitStreamAlertBuilder(private val activity: PlayerBaseActivity): (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(alert: AlertBuilder<out AlertDialog>) {
        alert.positiveButton(android.R.string.yes, ExitStreamConfirmListener(activity))
        alert.negativeButton(android.R.string.no, ExitStreamCancelListener)
    }
}
