/*
 * Reacts to a player start or stop by keeping the activity's timer, play/pause button icon, timer
 * view and message view in step with playback; the coroutine scope it receives goes unused, and
 * all work runs on the given activity.
 */
package obsaro.pc.bralelia.live.presentation.activity

import kotlinx.coroutines.CoroutineScope

import obsaro.pc.bralelia.R

private class PlayerStateChangedAction(
    private val isPlaying: Boolean,
    private val activity: PlayerBaseActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isPlaying) {
            activity.run {
                timer.startTimer()
                binding
                    .playerController
                    .playPauseButton
                    .setImageResource(R.drawable.ic_pause_white_48dp)
                resumeTimerView()
                // Within the first second of playback the controller is shown as well
                if (player.currentPosition < 1000L) {
                    hideMessageView()
                    showController()
                } else hideMessageView()
            }
        } else {
            // On pause both the timer and its view are paused, and the button icon switches to
            // play.
            activity.run {
                timer.pauseTimer()
                binding
                    .playerController
                    .playPauseButton
                    .setImageResource(R.drawable.ic_play_arrow_white_48dp)
                pauseTimerView()
            }
        }
    }
}
