/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

public class LocalVideoTrack extends VideoTrack {
    private final VideoCapturer videoCapturer;
    private boolean released;

    private LocalVideoTrack(boolean enabled, VideoCapturer videoCapturer) {
        super(UUID.randomUUID().toString(), enabled);
        this.videoCapturer = videoCapturer;
    }

    /**
     * Never returns null here; the library returns null when the track cannot be created.
     */
    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer) {
        return new LocalVideoTrack(enabled, videoCapturer);
    }

    public void enable(boolean enabled) {
        if (!released) this.enabled = enabled;
    }

    public void release() {
        released = true;
        enabled = false;
        sinks.clear();
    }
}
