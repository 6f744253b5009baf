/*
 * An open base for one-off UI commands, where ShowSnackbar carries a string resource id.
 */
package obsaro.pc.bralelia.base.presentation.model

import androidx.annotation.StringRes

open class BaseSingleEventCommands{
    class ShowSnackbar(@StringRes val res : Int) : BaseSingleEventCommands()

}
