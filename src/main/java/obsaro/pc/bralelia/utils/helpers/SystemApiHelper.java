/*
 * Static wrappers around notification channel, audio, keyguard and vibration calls that need newer
 * API levels. Most carry RequiresApi, so callers must check Build.VERSION.SDK_INT before calling
 * them.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RequiresApi;

public abstract class SystemApiHelper {

    public static NotificationChannel createCallChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        return new NotificationChannel("bralelia_call", "Contoso Call", importance);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createUpdateChannel(CharSequence name) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        return new NotificationChannel("braleliaUpdateChannel",
                name, importance);
    }

    /**
     * Lint's API check is suppressed, so callers must only reach this on API 26 and up; it
     * requests long-term focus with AUDIOFOCUS_GAIN.
     */
    @SuppressLint("NewApi")
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    @SuppressLint("SwitchIntDef")
    public static AudioTrack.Builder setLowLatencyPerformanceMode(AudioTrack.Builder builder) {
        return builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
    }

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    public static void dismissKeyguard(KeyguardManager km, Activity activity) {
        km.requestDismissKeyguard(activity, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void clearVibrationPattern(NotificationChannel mChannel) {
        mChannel.setVibrationPattern(null);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void clearLightColor(NotificationChannel mChannel) {
        mChannel.setLightColor(0);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void vibrate(Vibrator vibrator, VibrationEffect mEffect) {
        // Null attributes leave the vibration without any audio usage information.
        vibrator.vibrate(mEffect, (AudioAttributes) null);
    }
}
