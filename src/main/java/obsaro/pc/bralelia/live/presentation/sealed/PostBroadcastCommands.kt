/*
 * Navigation and feedback commands for a multi-step broadcast posting flow; steps without a
 * payload are singleton objects, while classes carry a broadcast id or a snackbar string resource.
 */
package obsaro.pc.bralelia.live.presentation.sealed

import androidx.annotation.StringRes
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands

sealed class PostBroadcastCommands : BaseSingleEventCommands() {

    class OpenBroadcastDetailsActivity(val broadcastId: String) : PostBroadcastCommands()
    object OpenPostBroadcastDescriptionKeywordsFragment : PostBroadcastCommands()
    object OpenPostBroadcastDescriptionFragment : PostBroadcastCommands()

    object OpenPostBroadcastDurationFragment : PostBroadcastCommands()

    object OpenPostBroadcastDateFragment : PostBroadcastCommands()

    object OpenPostBroadcastCostFragment : PostBroadcastCommands()

    object OpenPostBroadcastSupportNgoFragment : PostBroadcastCommands()

    object OpenPostBroadcastUploadFragment : PostBroadcastCommands()

    object Finish : PostBroadcastCommands()
    /**
     * Inside this class, and wherever it is imported, this name shadows kotlin.Nothing.
     */
    object Nothing : PostBroadcastCommands()

    class ShowSnackBar(@StringRes val stringsRes: Int, val isTitleError: Boolean = false) :
        PostBroadcastCommands()
}
