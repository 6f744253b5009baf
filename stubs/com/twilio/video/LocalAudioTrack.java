/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {
    private boolean enabled;
    private boolean released;

    private LocalAudioTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack(enabled);
    }

    public void enable(boolean enabled) {
        if (!released) this.enabled = enabled;
    }

    public void release() {
        released = true;
        enabled = false;
    }
}
