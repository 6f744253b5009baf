/*
 * Sets up the player's exit prompt as an alert that cannot be cancelled, so the user must choose
 * yes, which finishes the activity, or no, which resumes the video.
 */
package obsaro.pc.bralelia.live.presentation.activity

import androidx.appcompat.app.AlertDialog
import org.jetbrains.anko.AlertBuilder
import obsaro.pc.bralelia.R

internal class ExitPromptBuilder(private val activity: PlayerBaseActivity): (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(alert: AlertBuilder<out AlertDialog>) {
        with(alert){
            // Back press and outside taps cannot close the prompt, so playback only continues
            // through the no button.
            this.isCancelable = false
            this.positiveButton(R.string.yes, FinishListener(activity))
            this.negativeButton(R.string.no, ResumeListener(activity))
        }
    }
}
