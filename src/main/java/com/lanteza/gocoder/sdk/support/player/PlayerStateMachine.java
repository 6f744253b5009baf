/*
 * Tracks one player's combined state from separate audio and video decoder reports and turns those
 * reports into listener notifications. Decoders report integer state codes. syncPlayerState maps
 * each code to a player state and compares it with the combined state held in playerStatusRM and
 * with the last state seen for each track. It then decides whether to notify the callback and
 * stores the new state. When a stream has both tracks, some transitions fire only on the audio
 * report or only on the video report, so the listener is not told twice.
 * setVideoAndAudioDecoderStatusCallbacks wires the decoders into this path and tears playback down
 * when a decoder reports an error.
 */
package com.lanteza.gocoder.sdk.support.player;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerView;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZPlayerStatusCallback;
import com.lanteza.gocoder.sdk.support.status.WOWZStatus;
import com.lanteza.gocoder.sdk.support.status.WOWZStatusCallback;
import com.lanteza.gocoder.sdk.support.wse.StreamPlayer;

public class PlayerStateMachine {
    private static String TAG = PlayerStateMachine.class.toString();
    /**
     * Static, so syncs from every instance of this class serialize on the same monitor, not only
     * the audio and video reports of one player.
     */
    private static Object statusLock = new Object();

    /**
     * Last state each track reported, written at the end of any sync that does not return early;
     * the PLAYING and BUFFERING rules read these to tell which track has already moved.
     */
    private WOWZPlayerStatus.PlayerState currentVideoState = WOWZPlayerStatus.PlayerState.IDLE;
    private WOWZPlayerStatus.PlayerState currentAudioState = WOWZPlayerStatus.PlayerState.IDLE;
    /**
     * Behaviour changes only when both flags are set: then the IDLE, PLAYING and BUFFERING cases
     * use paired-track rules, otherwise each report is judged alone.
     */
    private boolean hasVideo = false;
    private boolean hasAudio = false;
    private boolean isHLS = false;
    /**
     * Holds the combined state as an integer code; every getter and is* check reads it through the
     * mapping at the end of the class.
     */
    private WOWZStatus playerStatusRM = null;

    private WOWZPlayerStatus playerStatus = new WOWZPlayerStatus(WOWZPlayerStatus.PlayerState.IDLE);

    /**
     * No-op default so doCallback can run before any listener is set.
     */
    private WOWZPlayerStatusCallback callback = new WOWZPlayerStatusCallback() {
        @Override
        public void onWZStatus(WOWZPlayerStatus wzStatus) {
            // noop
        }

        @Override
        public void onWZError(WOWZPlayerStatus wzStatus) {
            // noop
        }
    };

    public WOWZPlayerStatus.PlayerState getState() {
        // Converts the stored code, so codes 0, 20 and 22 all read as IDLE.
        return getPlayerStateFromInternalWOWZState(playerStatusRM.getState());
    }

    public void setState(WOWZPlayerStatus.PlayerState state) {
        // Stores the code from getWOWZStateFromPlayerState, so IDLE is stored as 20, never 22; no
        // callback fires here.
        playerStatusRM.setState(getWOWZStateFromPlayerState(state));
    }

    public WOWZPlayerStatus getStatus() {
        // Builds a fresh status from the mapped state only, without the last error.
        return new WOWZPlayerStatus(getState());
    }

    public WOWZStatus getWOWZStatus() {
        return playerStatusRM;
    }

    public void setStatus(WOWZStatus wzStatus) {
        playerStatusRM.set(wzStatus);
    }

    public WOWZError getError() { return playerStatusRM.getLastError(); }
    public void setError(WOWZError wzError) { playerStatusRM.setError(wzError); }
    public void setError(String errorStr) { playerStatusRM.setError(new WOWZError(errorStr)); }

    public PlayerStateMachine() {
        // Code 0 maps to IDLE, matching the initial per-track states.
        playerStatusRM = new WOWZStatus(0);
    }

    public void setCallback(WOWZPlayerStatusCallback c) {
        // Passing null makes each later notification throw inside doCallback, where the exception
        // is caught and logged.
        callback = c;
    }

    public boolean isPlaying() {
        return getState() == WOWZPlayerStatus.PlayerState.PLAYING;
    }

    public boolean isStopping() {
        return getState() == WOWZPlayerStatus.PlayerState.STOPPING;
    }

    public boolean isIdle() {
        return getState() == WOWZPlayerStatus.PlayerState.IDLE;
    }

    public boolean isBuffering() {
        return getState() == WOWZPlayerStatus.PlayerState.BUFFERING;
    }

    public boolean isConnecting() {
        return getState() == WOWZPlayerStatus.PlayerState.CONNECTING;
    }

    public void setHasAudio(boolean a) {
        hasAudio = a;
    }

    public void setHasVideo(boolean v) {
        hasVideo = v;
    }

    public void setIsHLS(boolean h) {
        // Treats an HLS stream as having both tracks, so its syncs use the paired rules; passing
        // false clears isHLS but leaves both track flags as they were.
        if (h) {
            hasAudio = true;
            hasVideo = true;
        }
        isHLS = h;
    }

    /**
     * Logs the transition from the still-stored combined state, which is why callers notify before
     * calling setState. A listener exception is logged and swallowed, so the sync still stores the
     * new state.
     */
    private void doCallback(WOWZPlayerStatus.PlayerState nextState, WOWZError error) {
        try {
            WOWZLog.debug("PlayerStateMachine Change from " +
                    getPlayerStateFromInternalWOWZState(playerStatusRM.getState()).name()
                    + " => " + nextState.name());
            callback.onWZStatus(new WOWZPlayerStatus(nextState, error));
        } catch (Exception e) {
            WOWZLog.error("WOWZPlayerStatusCallback :: [error in doCallback] " + e.getMessage());
        }
    }

    private void doCallback(WOWZPlayerStatus.PlayerState nextState) {
        try {
            WOWZLog.debug("PlayerStateMachine Change from " +
                    getPlayerStateFromInternalWOWZState(playerStatusRM.getState()).name()
                    + " => " + nextState.name());
            callback.onWZStatus(new WOWZPlayerStatus(nextState));
        } catch (Exception e) {
            WOWZLog.error("WOWZPlayerStatusCallback :: [error in doCallback] " + e.getMessage());
        }
    }

    public void syncPlayerState(WOWZPlayerStatus.PlayerState wzCurrStatus, boolean isAudio) {
        // Converts through getWOWZStateFromPlayerState, so an IDLE passed here arrives as 20 and
        // never takes the error-carrying path for code 22.
        syncPlayerState(getWOWZStateFromPlayerState(wzCurrStatus), isAudio);
    }

    public void syncPlayerState(WOWZPlayerStatus.PlayerState wzCurrStatus) {
        // Runs the audio pass and then the video pass. Example with both tracks while PLAYING,
        // passing IDLE: the audio pass sees PLAYING, so it notifies STOPPING and stores it. The
        // video pass then sees STOPPING and notifies IDLE, so the listener gets two calls.
        int wzState = getWOWZStateFromPlayerState(wzCurrStatus);
        syncPlayerState(wzState, true);
        syncPlayerState(wzState, false);
    }

    public void syncPlayerState(int wzState) {
        syncPlayerState(wzState, true);
        syncPlayerState(wzState, false);
    }

    public void syncPlayerState(int wzState, boolean isAudio) {
        try {
            // Unknown codes come back as IDLE after being logged, so they drive the IDLE rules.
            WOWZPlayerStatus.PlayerState newCurrStatus = getPlayerStateFromInternalWOWZState(wzState);

            // Snapshots of the per-track states taken before this report is stored; the cases
            // below compare against them.
            WOWZPlayerStatus.PlayerState prevState = currentVideoState;
            WOWZPlayerStatus.PlayerState audioPrevState = currentAudioState;

            if (isAudio) {
                currentAudioState = audioPrevState;
            } else {
                currentVideoState = prevState;
            }

            boolean hasBoth = hasAudio && hasVideo;

            synchronized (statusLock) {

                switch (newCurrStatus) {
                    case IDLE:
                        // The combined state is already winding down, so this finishes the move to
                        // IDLE. With both tracks only the video report completes it, so an audio
                        // IDLE that arrives first leaves the combined state at STOPPING.
                        if (isStopping() || isIdle()) {
                            if (hasBoth) {
                                if (!isAudio && !isIdle()) {
                                    // 22: stopped state, report the last error with it
                                    if (wzState == 22) {
                                        doCallback(newCurrStatus, getError());
                                    } else {
                                        doCallback(newCurrStatus);
                                    }
                                    setState(newCurrStatus);
                                }
                            } else {
                                if (!isIdle()) {
                                    if (wzState == 22) {
                                        doCallback(newCurrStatus, getError());
                                    } else {
                                        doCallback(newCurrStatus);
                                    }
                                    setState(newCurrStatus);
                                }
                            }
                        } else {
                            // A first IDLE report while PLAYING, BUFFERING or CONNECTING becomes
                            // STOPPING. For example, a decoder going from PLAYING straight to code
                            // 22 yields only STOPPING, and a second IDLE report is needed to reach
                            // IDLE.
                            if (!isStopping() && !isIdle()) {
                                doCallback(WOWZPlayerStatus.PlayerState.STOPPING);
                                setState(WOWZPlayerStatus.PlayerState.STOPPING);
                            }
                        }
                        // Returns before the common tail, so IDLE reports never update the
                        // per-track states.
                        return;
                    case STOPPING:
                        if (!isStopping() && !isIdle()) {
                            doCallback(newCurrStatus);
                        } else {
                            // Leave the state unchanged
                            return;
                        }
                        break;
                    case PLAYING:
                        // PLAYING doesn't care about "both states playing" when running callbacks
                        if (!isStopping() && !isPlaying()) {
                            // For an audio report this checks the video track's last state; for a
                            // video report neither track may have been PLAYING. Either way the
                            // combined state becomes PLAYING below, even when no callback fired.
                            if (isAudio && !(prevState == WOWZPlayerStatus.PlayerState.PLAYING)) {
                                doCallback(newCurrStatus);
                            } else if (!isAudio && !(prevState == WOWZPlayerStatus.PlayerState.PLAYING) && !(audioPrevState == WOWZPlayerStatus.PlayerState.PLAYING)) {
                                doCallback(newCurrStatus);
                            }
                        } else {
                            // Leave the state unchanged
                            return;
                        }
                        break;
                    case BUFFERING:
                        if (!isStopping()) {
                            // Audio buffering is announced only while video is still IDLE. Video
                            // buffering is announced when video came from CONNECTING or PLAYING,
                            // or when audio was already PLAYING.
                            if (hasBoth) {
                                if (isAudio && prevState == WOWZPlayerStatus.PlayerState.IDLE) {
                                    doCallback(newCurrStatus);
                                } else if (!isAudio && (prevState == WOWZPlayerStatus.PlayerState.CONNECTING || prevState == WOWZPlayerStatus.PlayerState.PLAYING)) {
                                    doCallback(newCurrStatus);
                                }  else if (audioPrevState == WOWZPlayerStatus.PlayerState.PLAYING && !isAudio) {
                                    doCallback(newCurrStatus);
                                }
                            } else {
                                // With a single track, buffering is announced unless the player is
                                // already buffering.
                                if (!isBuffering()) {
                                    doCallback(newCurrStatus);
                                }
                            }
                        } else {
                            // Leave the state unchanged
                            return;
                        }
                        break;
                    case CONNECTING:
                        // Announced only from combined IDLE, yet stored unconditionally below, so
                        // CONNECTING can replace BUFFERING or PLAYING without a notification.
                        if (isIdle()) {
                            doCallback(newCurrStatus);
                        }
                        break;
                    default:
                        break;
                }

                // Callbacks done, set the State
                setState(newCurrStatus);
                // Save the internal state for Audio or Video
                if (isAudio) {
                    currentAudioState = newCurrStatus;
                } else {
                    currentVideoState = newCurrStatus;
                }
            }
        } catch (Exception e) {
            // Any exception in a sync is logged and dropped; the state may then be only partly
            // updated.
            WOWZLog.error("WOWZPlayerStatusCallback :: [error in sync] " + e.getMessage());
        }
    }

    public void setVideoAndAudioDecoderStatusCallbacks(MediaCodecAudioDecoder audioDecoder, MediaCodecVideoDecoder videoDecoder, WOWZPlayerView wzPlayerView, StreamPlayer streamPlayer) {
        // Each decoder's reports feed syncPlayerState with its own track flag.
        audioDecoder.setPlayerStatusCallback(new WOWZStatusCallback() {
            @Override
            public void onWZStatus(WOWZStatus wowzStatus) {
                int newState = wowzStatus.getState();
                syncPlayerState(newState, true);
            }

            @Override
            public void onWZError(WOWZStatus wowzStatus) {
                int newState = wowzStatus.getState();
                // The failing report is synced first and setError runs afterwards, so a
                // notification made by that sync carries whatever error was stored before.
                syncPlayerState(newState, true);

                // Stops whichever decoder is still running, so both tracks end no matter which one
                // failed.
                if (videoDecoder != null) {
                    MediaCodecVideoDecoder vd = videoDecoder;
                    if (vd.getDecoderStatus().isRunning()) {
                        vd.stopDecoder();
                    }
                }

                if (audioDecoder != null) {
                    MediaCodecAudioDecoder ad = audioDecoder;
                    if (ad.getDecoderStatus().isRunning()) {
                        ad.stopDecoder();
                    }
                }

                // The stored error replaces any earlier one and is what a later code-22 IDLE
                // notification will carry.
                setError(new WOWZError("Unable to initiate codec. Please try again."));
                wzPlayerView.stop();
                streamPlayer.stopPlaying();
            }
        });

        // Mirrors the audio handler, differing only in passing false as the track flag.
        videoDecoder.setPlayerStatusCallback(new WOWZStatusCallback() {
            @Override
            public void onWZStatus(WOWZStatus wowzStatus) {
                int newState = wowzStatus.getState();
                syncPlayerState(newState, false);
            }

            @Override
            public void onWZError(WOWZStatus wowzStatus) {
                int newState = wowzStatus.getState();
                syncPlayerState(newState, false);

                if (videoDecoder != null) {
                    MediaCodecVideoDecoder vd = videoDecoder;
                    if (vd.getDecoderStatus().isRunning()) {
                        vd.stopDecoder();
                    }
                }

                if (audioDecoder != null) {
                    MediaCodecAudioDecoder ad = audioDecoder;
                    if (ad.getDecoderStatus().isRunning()) {
                        ad.stopDecoder();
                    }
                }

                setError(new WOWZError("Unable to initiate codec. Please try again."));
                wzPlayerView.stop();
                streamPlayer.stopPlaying();
            }
        });
    }

    // Maps the internal WOWZStatus state codes to player states
    private WOWZPlayerStatus.PlayerState getPlayerStateFromInternalWOWZState(int wzState) {
        // Codes 0, 20 and 22 all mean IDLE, and 24 and 25 both mean BUFFERING, so the reverse map
        // below cannot restore the exact code.
        switch (wzState) {
            case 0:
                return WOWZPlayerStatus.PlayerState.IDLE;
            case 24:
                return WOWZPlayerStatus.PlayerState.BUFFERING;
            case 25:
                return WOWZPlayerStatus.PlayerState.BUFFERING;
            case 23:
                return WOWZPlayerStatus.PlayerState.STOPPING;
            case 20:
                return WOWZPlayerStatus.PlayerState.IDLE;
            case 21:
                return WOWZPlayerStatus.PlayerState.PLAYING;
            case 1:
                return WOWZPlayerStatus.PlayerState.CONNECTING;
            case 22:
                return WOWZPlayerStatus.PlayerState.IDLE;
        }
        WOWZLog.error("PProblem with the state :: " + new WOWZStatus(wzState).toString());
        return WOWZPlayerStatus.PlayerState.IDLE;
    }

    // Maps player states to the internal WOWZStatus state codes
    private int getWOWZStateFromPlayerState(WOWZPlayerStatus.PlayerState state) {
        switch (state) {
            case BUFFERING:
                return 24;
            case STOPPING:
                return 23;
            case PLAYING:
                return 21;
            case CONNECTING:
                return 1;
        }
        // IDLE and any other state fall through to 20, which maps back to IDLE.
        return 20;
    }
}
