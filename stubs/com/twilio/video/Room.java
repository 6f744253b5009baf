/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A room with no server behind it: nobody else ever joins. The sid is empty until onConnected, and
 * disconnect() ends with onDisconnected(room, null), each posted on the main looper.
 */
public class Room {
    private final ConnectOptions options;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String sid = "";
    private LocalParticipant localParticipant;
    private boolean connected;
    private boolean disconnected;

    Room(ConnectOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
    }

    void connect() {
        handler.post(() -> {
            if (disconnected) return;
            sid = "RM" + UUID.randomUUID().toString().replace("-", "");
            localParticipant = new LocalParticipant(options);
            connected = true;
            listener.onConnected(this);
        });
    }

    public String getSid() {
        return sid;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return Collections.emptyList();
    }

    public void disconnect() {
        if (disconnected) return;
        // A connect still pending is dropped (see connect()); onDisconnected follows either way.
        disconnected = true;
        handler.post(() -> {
            connected = false;
            localParticipant = null;
            listener.onDisconnected(this, null);
        });
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

        void onRecordingStarted(Room room);

        void onRecordingStopped(Room room);
    }
}
