/*
 * Reads SimpleExoPlayer state into simple predicates and builds play and pause controls and
 * elapsed-time labels on top of them. While the player is ready, paused and playing differ only by
 * playWhenReady.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.text.format.DateUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/* EXO PLAYER EXTENSIONS */

fun SimpleExoPlayer.isBuffering() = playbackState == Player.STATE_BUFFERING
fun SimpleExoPlayer.isEnded() = playbackState == Player.STATE_ENDED
fun SimpleExoPlayer.isError() = playbackError != null
fun SimpleExoPlayer.isIdle() = playbackState == Player.STATE_IDLE
fun SimpleExoPlayer.isReady() = playbackState == Player.STATE_READY
fun SimpleExoPlayer.isPaused() = isReady() && !playWhenReady
fun SimpleExoPlayer.isPlaying() = isReady() && playWhenReady
fun SimpleExoPlayer.isVideoAvailable() = isReady() || isBuffering()

/**
 * A failed, idle or ended player is re-prepared through retry, and a paused or buffering player
 * just gets playWhenReady set. A player that is already playing is left alone.
 */
fun SimpleExoPlayer.start() {
    if (isError() || isIdle() || isEnded())
        this.retry()
    else if (isPaused() || isBuffering())
        this.playWhenReady = true
}

fun SimpleExoPlayer.pause() {
    this.playWhenReady = false
}

fun SimpleExoPlayer.resume() {
    this.start()
}

/**
 * duration is in milliseconds, so 125000 ms becomes 125 s and is formatted as "02:05".
 */
fun SimpleExoPlayer.videoDuration(): String {
    return DateUtils.formatElapsedTime(duration / 1000)
}

fun SimpleExoPlayer.currentProgress(): String {
    return DateUtils.formatElapsedTime(this.currentPosition / 1000)
}
