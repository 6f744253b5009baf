/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import android.content.Context;

public abstract class Video {
    private Video() {
    }

    /** Returns the room at once; its listener hears onConnected on the main looper, as after a real connect. */
    public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener listener) {
        Room room = new Room(connectOptions, listener);
        room.connect();
        return room;
    }
}
