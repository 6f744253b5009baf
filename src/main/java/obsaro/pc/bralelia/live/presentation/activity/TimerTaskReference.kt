/*
 * Callable wrapper that runs the activity's timerTask on every invocation.
 */
package obsaro.pc.bralelia.live.presentation.activity

private class TimerTaskReference(
    private val activity: PlayerBaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.timerTask()
    }
}
