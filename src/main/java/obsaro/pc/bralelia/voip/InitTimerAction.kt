/*
 * Calls activity.updateUI after every one-second delay; the loop has no exit, so only cancelling
 * the running coroutine, which delay observes, stops it.
 */
package obsaro.pc.bralelia.voip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class InitTimerAction(
        private val activity: VoipActivity
) : suspend (CoroutineScope) -> Unit {
    // Refreshes the call screen once a second.
    override suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(1000)
            activity.updateUI()
        }
    }
}
