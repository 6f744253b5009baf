/*
 * Plays a looping progress tone from a raw resource, and a looping ringtone with vibration, while
 * requesting and releasing audio focus. The progress tone is a static-mode AudioTrack. Each
 * playProgressTone call builds a fresh one after stopping and releasing the previous one.
 * playRingtone first requests focus, using an AudioFocusRequest on Oreo and later and the legacy
 * call otherwise. It then acts on the ringer mode: nothing when silent, vibration alone in vibrate
 * mode, and a MediaPlayer ringtone plus vibration in normal mode. kill stops both sounds and then
 * abandons focus. Focus changes are only logged.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;

import obsaro.pc.bralelia.R;

/**
 * Deprecation warnings are suppressed because the pre-Oreo branches call the legacy
 * requestAudioFocus, abandonAudioFocus and vibrate(long[], int) methods.
 */
@SuppressWarnings("deprecation")
public class AudioPlayer implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioPlayer";
    /**
     * Playback rate in Hz for the raw tone; with 16-bit mono PCM, one second of tone takes 32000
     * bytes of the resource.
     */
    private static final int SAMPLE_RATE = 16000;

    private Context mContext;
    /**
     * Current progress track; null when none has been built or after stopProgressTone released it.
     */
    private AudioTrack mProgressTone;
    /**
     * Ringtone player created by playRingtone in normal ringer mode; null after a failed prepare
     * or after stopRingtone released it.
     */
    private MediaPlayer mPlayer;
    private AudioAttributes mPlaybackAttributes;
    /**
     * Set only by receiveAudioFocusOreo, so abandonAudioFocus can release focus through the same
     * request object it was gained with.
     */
    private AudioFocusRequest mFocusRequest;
    /**
     * Kept so stopVibrating can cancel the repeating pattern that startVibrating began.
     */
    private Vibrator vibrator;

    /**
     * May be null, so methods either re-fetch it through createAudioManager or skip their work.
     */
    @Nullable
    private AudioManager audioManager;

    public AudioPlayer(Context mContext) {
        this.mContext = mContext;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * drops the audio focus, to be called when resources get released
     */
    private void abandonAudioFocus() {
        // When the manager is missing, one fresh lookup is tried first; if it is still absent, the
        // focus fields are left as they are.
        if (audioManager != null || createAudioManager()) {
            // The request-object path is used only when a request was actually built; otherwise,
            // even on Oreo and later, it falls back to the listener-based call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(mFocusRequest);
            } else {
                audioManager.abandonAudioFocus(this);
            }
            // Clearing these means a later abandon with no new request takes the listener path.
            mPlaybackAttributes = null;
            mFocusRequest = null;
        }
    }

    /**
     * Re-queries the audio service, stores the result in the field and reports whether a manager
     * is now available.
     */
    private boolean createAudioManager() {
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null;
    }

    /**
     * program the tone to be played as the progress tone
     */
    private AudioTrack createProgressTone(Context mContext) throws IOException {
        AssetFileDescriptor inputFd = mContext.getResources().openRawResourceFd(R.raw
                .progress_tone);
        // The resource length in bytes becomes the size of the static buffer, so the whole tone is
        // held in memory at once.
        int size = (int) inputFd.getLength();
        // Voice-call stream, mono 16-bit PCM at SAMPLE_RATE; MODE_STATIC means the data is written
        // once and replayed from memory.
        AudioTrack audioTrack = new AudioTrack(new AudioAttributes.Builder().setLegacyStreamType
                (AudioManager.STREAM_VOICE_CALL).build(), new AudioFormat.Builder()
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).setEncoding(AudioFormat
                        .ENCODING_PCM_16BIT).setSampleRate(SAMPLE_RATE).build(), size,
                AudioTrack.MODE_STATIC, AudioManager.AUDIO_SESSION_ID_GENERATE);

        // this is static buffer mode. you must write the buffer before playout
        byte[] buffer = new byte[size];
        // Closing in finally releases the descriptor even when the read throws; the exception
        // still propagates to playProgressTone.
        try {
            readFileToBytes(inputFd, buffer);
        } finally {
            inputFd.close();
        }
        audioTrack.write(buffer, 0, buffer.length);
        // Loop points are counted in frames, and one 16-bit mono frame is 2 bytes, so size / 2
        // spans the whole buffer. For example, a 32000-byte tone gives 16000 frames, one second
        // per pass, and the loop is repeated 30 times.
        audioTrack.setLoopPoints(0, size / 2, 30);

        return audioTrack;
    }

    /**
     * read the file resource into the byte[]
     */
    private static void readFileToBytes(AssetFileDescriptor inputFd, byte[] targetArray)
            throws IOException {
        // Loops because a single read may return fewer bytes than requested. It stops at the end
        // of the stream or once the array is full; if the stream ends early, the rest of the array
        // stays zero.
        FileInputStream inputStream = inputFd.createInputStream();
        int offset = 0;
        while (true) {
            // Asks only for the space that remains, so offset never runs past the array length.
            int c = inputStream.read(targetArray, offset, targetArray.length - offset);
            if (c == -1) {
                break;
            }
            offset += c;
            if (offset >= targetArray.length) {
                break;
            }
        }
    }

    /**
     * tries to gain the audio focus, this should be called before starting to play audio.
     * if audio focus is granted to this app, the onAudioFocusChange function will be called
     */
    private void receiveAudioFocus() {
        // On Oreo and later the AudioFocusRequest API is used; older versions use the stream-based
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            receiveAudioFocusOreo();
        } else {
            receiveAudioFocusKitkat();
        }
    }

    /**
     * attempt to obtain the audio focus on API version kitkat
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void receiveAudioFocusKitkat() {
        // Requests lasting focus on the voice-call stream; playRingtone carries on whether or not
        // focus is granted.
        if (audioManager != null || createAudioManager()) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager
                    .AUDIOFOCUS_GAIN);
        }
    }

    /**
     * attempt to obtain the audio focus on API version >= oreo
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void receiveAudioFocusOreo() {
        // Attributes and request are stored in fields so that abandonAudioFocus can later release
        // this exact request.
        mPlaybackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .build();
        // Accepting delayed gain lets the system grant focus later through onAudioFocusChange
        // instead of refusing outright.
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(mPlaybackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build();
        // Unlike the Kitkat path, this one does not re-fetch a missing manager, so no request is
        // sent when audioManager is null.
        if (audioManager != null)
            audioManager.requestAudioFocus(mFocusRequest);
    }

    /**
     * vibrates in a repeating pattern
     */
    private void startVibrating() {
        // Any exception is printed and swallowed, so callers never see vibration failures.
        try {
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The pattern {0, 700, 500} means no initial delay, 700 ms on and 500 ms off.
                    // Repeat index 0 restarts the whole pattern, so it runs until cancelled.
                    vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0,
                            700, 500}, 0));
                } else {
                    vibrator.vibrate(new long[]{0, 700, 500}, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * the opposite of startVibrating()
     */
    private void stopVibrating() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
                // Clearing the field makes a repeated stop do nothing.
                vibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * used to clear up resources
     */
    public void kill() {
        // Both sounds are stopped before focus is released; abandonAudioFocus also clears the
        // stored request.
        stopProgressTone();
        stopRingtone();
        abandonAudioFocus();
    }

    /**
     * called if another app requests the audio
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every case only logs, so playback is never paused, ducked or resumed when focus changes.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.d(TAG, "onAudioFocusChange: AudioManager.AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time
                Log.d(TAG, "onAudioFocusChange: AudioManager.AUDIOFOCUS_LOSS");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time
                Log.d(TAG, "onAudioFocusChange: AudioManager" + ".AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                Log.d(TAG, "onAudioFocusChange: AudioManager" +
                        ".AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
        }

    }

    /**
     * plays the progress tone in a loop, replacing any tone already playing
     */
    public void playProgressTone() {
        try {
            // Stopping first releases any earlier track, so repeated calls do not leave several
            // tones playing.
            stopProgressTone();
            mProgressTone = createProgressTone(mContext);
            Log.d("toktok:", "Playing Progress Tone");
            mProgressTone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * plays the default ringtone and/or vibrates, depending on the ringer mode
     */
    public void playRingtone() {
        // The method does nothing when no manager is set; it does not try createAudioManager here.
        if (audioManager != null) {
            // Focus is requested before the ringer mode is read, so it is requested even in silent
            // mode.
            receiveAudioFocus();
            int ringerMode = audioManager.getRingerMode();
            switch (ringerMode) {
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    startVibrating();
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    mPlayer = new MediaPlayer();
                    // The legacy ring stream ties the ringtone to the ring volume.
                    mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_RING).build());
                    try {
                        mPlayer.setDataSource(mContext,
                                Uri.parse(RingtoneManager.getDefaultUri(RingtoneManager
                                        .TYPE_RINGTONE).toString()));
                        // Synchronous prepare. On IOException the player is released and the method
                        // returns before vibration starts.
                        mPlayer.prepare();
                    } catch (IOException e) {
                        mPlayer.release();
                        mPlayer = null;
                        return;
                    }
                    // mPlayer is non-null here, because the failing path returned above.
                    if (mPlayer != null) {
                        mPlayer.setLooping(true);
                        mPlayer.start();
                    }
                    // Normal mode both rings and vibrates.
                    startVibrating();
                    break;
            }
        }

    }

    /**
     * the opposite of playProgressTone()
     */
    public void stopProgressTone() {
        // Exceptions from stop or release are printed and swallowed; if stop throws, release is
        // skipped and the field keeps the track.
        try {
            if (mProgressTone != null) {
                mProgressTone.stop();
                Log.d("toktok:", "Stoping Progress Tone");
                mProgressTone.release();
                mProgressTone = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * the opposite of playRingtone()
     */
    public void stopRingtone() {
        try {
            // Vibration is stopped first, so it ends even when the player is absent or not
            // playing.
            stopVibrating();
            // The player is stopped and released only while it is playing; a player that is not
            // playing stays in mPlayer.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
