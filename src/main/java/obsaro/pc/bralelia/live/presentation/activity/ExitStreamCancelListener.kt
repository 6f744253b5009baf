/*
 * Empty handler for the no button of the stream exit alert.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.DialogInterface

internal object ExitStreamCancelListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {

    }
}
