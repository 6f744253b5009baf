/*
 * Declares the Java face of a native streaming library, whose sessions are all addressed by a
 * string key and are configured, connected, fed with media and data, and torn down through static
 * native methods. The native library is loaded once during class initialization. Native code
 * reports buffers and session messages back through jniBuffer and jniMessage, which forward to the
 * one shared callback field. Events that arrive while that field is null are logged and dropped.
 */
package wowza;

import com.lanteza.gocoder.sdk.api.logging.WOWZLog;

public final class Lib {
    private static final String TAG = "Lib";

    static {
        try {
            System.loadLibrary("wowza-0.9.0");
        } catch (Throwable ex) {
            WOWZLog.error(TAG, "Load Library Exception:", ex);
        }
    }

    public final static native boolean setConsolePort(int port);

    public final static native void setLogLevel(int logLevel);

    public final static native String getStats(String key);

    public final static native void setVideoConfig(String key, int width, int height, int frameRate, int bitRate);

    public final static native void setAudioConfig(String key, int sampleRate, int bits, int channels);

    /**
     * The key passed here names the session that every later call for the same stream must repeat.
     */
    public final static native boolean create(String key, boolean reset, String appName, String streamName);

    public final static native void destroy(String key);

    public final static native void setAuthCredentials(String key, String username, String password);

    public final static native void setAuthChallenge(String key, String username, String salt, String challenge);

    public final static native boolean connectWOWZ(String key, String src, int keepAliveInterval, String param);

    public final static native boolean connectSRT(String key, String src, int keepAliveInterval, String streamId, int latency, String passphrase);

    public final static native boolean registerDataEvent(String key, String eventName);

    public final static native boolean sessionStart(String key);

    public final static native int sendPing(String key);

    public final static native void sendData(String key, long offest, String buffer);

    public final static native void sendVideo(String key, long offset, int frameType, byte[] buffer);

    public final static native void sendAudio(String key, long offset, int frameType, byte[] buffer);

    public final static native int callServerModule(String key, String moduleName, String param);

    public final static native void disconnect(String key);

    // ----- 事件回传 -----

    public final static void jniBuffer(String key, int bufferType, long ts, byte[] data) {
        // The static field is read once into a local, so a concurrent reset to null between the
        // check and the call cannot cause a NullPointerException.
        Callback callback = Lib.callback;
        if (callback == null) {
            WOWZLog.verbose(TAG, "jniBuffer when callback is null");
            return;
        }

        callback.onBuffer(key, bufferType, ts, data);
    }

    public final static void jniMessage(String key, int messageType, int msgCode, String msgData) {
        Callback callback = Lib.callback;
        if (callback == null) {
            WOWZLog.verbose(TAG, "jniMessage when callback is null");
            return;
        }

        callback.onMessage(key, messageType, msgCode, msgData);
    }

    /**
     * Buffer types and session codes reuse the same small integers (1 means audio buffer or
     * connected), so a value's meaning depends on which method delivered it; negative session
     * codes are errors.
     */
    public interface Callback {
        int BUFFER_DATA = 0;
        int BUFFER_AUDIO = 1;
        int BUFFER_VIDEO = 2;
        int BUFFER_AUDIO_CONFIG = 3;
        int BUFFER_VIDEO_CONFIG = 4;

        int SESSION_CONNECTED = 1;
        int SESSION_DISCONNECTED = 2;
        int SESSION_REDIRECT = 3;
        int SESSION_START = 9;
        int SESSION_PLAY = 10;
        int SESSION_PLAY_STOP = 11;
        int SESSION_PLAY_FAILED = 12;
        int SESSION_PLAY_META_DATA = 15;
        int SESSION_PUBLISHED = 20;
        int SESSION_UNPUBLISHED = 21;
        int SESSION_VIDEO_SEEK_START = 100;
        int SESSION_VIDEO_SEEK_STOP = 101;
        int SESSION_PING = 200;
        int SESSION_SERVER_MODULE = 201;
        int SESSION_DATA_EVENT = 202;
        int SESSION_ERR_REJECTED = -100;
        int SESSION_ERR_PUBLISH_DENIED = -101;
        int SESSION_ERR_STREAM_FAILED = -102;
        int SESSION_ERR_AUTH_USER = -103;
        int SESSION_ERR_AUTH_PWD = -104;
        int SESSION_ERR_AUTH_CHALLENGE = -105;
        int SESSION_ERR_PUBLISH = -106;
        int SESSION_ERR_PLAY = -107;
        int SESSION_ERR_START_TIMEOUT = -201;
        int SESSION_ERR_SEND_TIMEOUT = -202;

        void onBuffer(String key, int bufferType, long ts, byte[] data);
        void onMessage(String key, int messageType, int msgCode, String msgData);
    }

    /**
     * A single process-wide receiver for all sessions; implementations tell sessions apart by the
     * key argument.
     */
    public static Callback callback = null;
}
