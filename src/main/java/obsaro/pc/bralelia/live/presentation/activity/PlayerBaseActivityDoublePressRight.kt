/*
 * Handles a double press on the right side by hiding the left indicator and showing and animating
 * the right one. It then queues a DoublePressRunnable that uses plusTenSeek.
 */
package obsaro.pc.bralelia.live.presentation.activity

import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.topAnimatedDrawable

internal fun PlayerBaseActivity.handleDoublePressRight(){
    // remove old
    binding.leftSeekTen.hide()
    // remove the pending seek callback
    with(binding.rightSeekTen) {
        (this.tag as? DoublePressRunnable)?.also { this.removeCallbacks(it) }
    }
    // show new
    with(binding.rightSeekTen) {
        // The drawable is started only when it is not already running, so a repeated press leaves
        // a running animation alone.
        this.topAnimatedDrawable()?.apply { if(!this.isRunning) {binding.rightSeekTen.topAnimatedDrawable()?.start()} }
    }.also { binding.rightSeekTen.show() }
    // post the delayed seek
    with(binding.rightSeekTen) {
        // The runnable is kept in the view's tag so the next press can remove it. Presses less
        // than 800 ms apart keep pushing the seek back, and only the last queued runnable runs.
        DoublePressRunnable(7, plusTenSeek).also { this.tag = it; this.postDelayed(it, 800) }
    }
}
