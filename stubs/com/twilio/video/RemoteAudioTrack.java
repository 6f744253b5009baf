/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

public class RemoteAudioTrack {
    private final String name;
    private final boolean enabled;
    private final boolean playbackEnabled;

    RemoteAudioTrack(String name, boolean enabled, boolean playbackEnabled) {
        this.name = name;
        this.enabled = enabled;
        this.playbackEnabled = playbackEnabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPlaybackEnabled() {
        return playbackEnabled;
    }
}
