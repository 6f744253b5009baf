/*
 * Forwards each timer tick's interval and elapsed seconds, unchanged, to onTimerTicked on
 * MainActivity's view model.
 */
package obsaro.pc.bralelia.main.activities

class TimerTickedHandler(private val activity: MainActivity) : (Long, Int) -> Unit {
    override fun invoke(interval: Long, elapsedSeconds: Int) {
        activity.mViewModel.onTimerTicked(interval, elapsedSeconds)
    }
}
