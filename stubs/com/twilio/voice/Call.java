/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Set;
import java.util.UUID;

/**
 * A call with nobody on the other side. An outgoing call has no sid until onRinging; an accepted
 * invite keeps the invite's sid. disconnect() ends with onDisconnected(call, null), each posted on
 * the main looper; callbacks still pending after disconnect() are dropped.
 */
public class Call {
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String sid;
    private State state = State.CONNECTING;
    private boolean muted;

    Call(String sid, Listener listener) {
        this.sid = sid;
        this.listener = listener;
    }

    void dial() {
        handler.post(() -> {
            if (state != State.CONNECTING) return;
            sid = "CA" + UUID.randomUUID().toString().replace("-", "");
            state = State.RINGING;
            listener.onRinging(this);
        });
        answered();
    }

    void refuse(CallException e) {
        state = State.DISCONNECTED;
        handler.post(() -> listener.onConnectFailure(this, e));
    }

    void answered() {
        handler.post(() -> {
            if (state == State.DISCONNECTED) return;
            state = State.CONNECTED;
            listener.onConnected(this);
        });
    }

    /** Null until the call rings, as the library declares it. */
    @Nullable
    public String getSid() {
        return sid;
    }

    public State getState() {
        return state;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public void disconnect() {
        if (state == State.DISCONNECTED) return;
        state = State.DISCONNECTED;
        handler.post(() -> listener.onDisconnected(this, null));
    }

    public enum State {
        CONNECTING,
        RINGING,
        CONNECTED,
        DISCONNECTED
    }

    /** No quality is measured, so no warning is ever reported. */
    public enum CallQualityWarning {
    }

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        default void onRinging(Call call) {
        }

        void onConnected(Call call);

        default void onReconnecting(Call call, CallException callException) {
        }

        default void onReconnected(Call call) {
        }

        void onDisconnected(Call call, CallException callException);

        default void onCallQualityWarningsChanged(Call call, Set<CallQualityWarning> currentWarnings,
                                                  Set<CallQualityWarning> previousWarnings) {
        }
    }
}
