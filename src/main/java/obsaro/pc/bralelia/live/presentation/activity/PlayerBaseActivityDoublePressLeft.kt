/*
 * Handles a double press on the left side by hiding the right indicator and showing and animating
 * the left one. It then queues a DoublePressRunnable that uses minusTenSeek.
 */
package obsaro.pc.bralelia.live.presentation.activity

import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.topAnimatedDrawable

internal fun PlayerBaseActivity.handleDoublePressLeft(){
    // remove old
    binding.rightSeekTen.hide()
    // remove the pending seek callback
    with(binding.leftSeekTen) {
        (this.tag as? DoublePressRunnable)?.also { this.removeCallbacks(it) }
    }
    // show new
    with(binding.leftSeekTen) {
        // The drawable is started only when it is not already running, so a repeated press leaves
        // a running animation alone.
        this.topAnimatedDrawable()?.apply { if(!this.isRunning) {binding.leftSeekTen.topAnimatedDrawable()?.start()} }
    }.also { binding.leftSeekTen.show() }
    // post the delayed seek
    with(binding.leftSeekTen) {
        // The runnable is kept in the view's tag so the next press can remove it. Presses less
        // than 800 ms apart keep pushing the seek back, and only the last queued runnable runs.
        DoublePressRunnable(5, minusTenSeek).also { this.tag = it; this.postDelayed(it, 800) }
    }
}
