/* Stand-in for the ExoPlayer 2.11 API (com.google.android.exoplayer2), not the real library: a player with states and a clock, no loading or decoding. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare() goes to BUFFERING, then on the main looper to READY with the duration the platform's
 * MediaMetadataRetriever reads (unknown for live sources) or, when it can't read the source, to
 * IDLE with a playback error. While READY and playWhenReady, the position follows
 * SystemClock.elapsedRealtime(), and a known duration ends in ENDED.
 */
public class SimpleExoPlayer implements Player {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    /**
     * All posted work, and so the READY, error and ENDED callbacks, runs on the main looper,
     * whereas ExoPlayer uses the looper of the thread that built the player when that thread has
     * one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnded;

    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private ExoPlaybackException playbackError;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long positionClockMs;
    private int prepareCount;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public ExoPlaybackException getPlaybackError() {
        return playbackError;
    }

    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    public long getDuration() {
        return durationMs;
    }

    /**
     * Position here is wall-clock time since the last play, pause or seek, capped at a known
     * duration, not the rendered media position ExoPlayer reports, so a stall never holds it back.
     */
    public long getCurrentPosition() {
        long position = positionMs;
        if (isPlaying()) position += SystemClock.elapsedRealtime() - positionClockMs;
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        positionClockMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        changed(wasPlaying);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, 0);
    }

    /** After an error (or in IDLE), prepares the last source again from the current position. */
    public void retry() {
        if (mediaSource != null && (playbackError != null || playbackState == STATE_IDLE)) {
            prepare(mediaSource, getCurrentPosition());
        }
    }

    /**
     * Unlike ExoPlayer, a seek here completes synchronously: there is no BUFFERING step,
     * onSeekProcessed reaches listeners before seekTo returns, and a seek back from ENDED goes
     * straight to READY.
     */
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        if (durationMs != TIME_UNSET) target = Math.min(target, durationMs);
        boolean wasPlaying = isPlaying();
        this.positionMs = target;
        positionClockMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED && (durationMs == TIME_UNSET || target < durationMs)) {
            playbackState = STATE_READY;
            changed(wasPlaying);
        } else {
            scheduleEndCheck();
        }
        for (Player.EventListener l : listeners) l.onSeekProcessed();
    }

    public void stop(boolean reset) {
        prepareCount++;
        boolean wasPlaying = isPlaying();
        positionMs = reset ? 0 : getCurrentPosition();
        if (reset) {
            mediaSource = null;
            durationMs = TIME_UNSET;
            playbackError = null;
        }
        if (playbackState != STATE_IDLE) {
            playbackState = STATE_IDLE;
            changed(wasPlaying);
        }
    }

    public void release() {
        prepareCount++;
        handler.removeCallbacks(endCheck);
        listeners.clear();
        videoListeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    private void prepare(MediaSource source, long startMs) {
        int token = ++prepareCount;
        boolean wasPlaying = isPlaying();
        mediaSource = source;
        playbackError = null;
        durationMs = TIME_UNSET;
        positionMs = startMs;
        positionClockMs = SystemClock.elapsedRealtime();
        playbackState = STATE_BUFFERING;
        changed(wasPlaying);
        handler.post(() -> {
            if (token != prepareCount) return;
            boolean playingBefore = isPlaying();
            try {
                durationMs = source.isLive() ? TIME_UNSET : readDuration(source);
                positionClockMs = SystemClock.elapsedRealtime();
                playbackState = STATE_READY;
            } catch (IOException e) {
                // The error is built from the IOException alone and carries no error type, whereas
                // ExoPlayer reports a source error for a failure to read the media.
                playbackError = new ExoPlaybackException(e);
                playbackState = STATE_IDLE;
                for (Player.EventListener l : listeners) l.onPlayerError(playbackError);
            }
            changed(playingBefore);
        });
    }

    private long readDuration(MediaSource source) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = source.uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                Map<String, String> headers = new HashMap<>();
                if (source.dataSourceFactory instanceof DefaultDataSourceFactory) {
                    headers.put("User-Agent", ((DefaultDataSourceFactory) source.dataSourceFactory).userAgent);
                }
                retriever.setDataSource(source.uri.toString(), headers);
            } else {
                retriever.setDataSource(context, source.uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? TIME_UNSET : Long.parseLong(duration);
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + source.uri, e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing left to free
            }
        }
    }

    /** Tells the listeners about the current state and schedules the end of a known duration. */
    private void changed(boolean wasPlaying) {
        for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, playbackState);
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            for (Player.EventListener l : listeners) l.onIsPlayingChanged(playing);
        }
        scheduleEndCheck();
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endCheck);
        if (isPlaying() && durationMs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void checkEnded() {
        if (isPlaying() && durationMs != TIME_UNSET && getCurrentPosition() >= durationMs) {
            positionMs = durationMs;
            playbackState = STATE_ENDED;
            changed(true);
        } else {
            scheduleEndCheck();
        }
    }
}
