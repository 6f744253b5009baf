/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

public class RemoteAudioTrackPublication {
    private final String trackSid;
    private final String trackName;
    private final boolean trackEnabled;
    private final RemoteAudioTrack remoteAudioTrack;

    RemoteAudioTrackPublication(String trackSid, String trackName, boolean trackEnabled, RemoteAudioTrack remoteAudioTrack) {
        this.trackSid = trackSid;
        this.trackName = trackName;
        this.trackEnabled = trackEnabled;
        this.remoteAudioTrack = remoteAudioTrack;
    }

    public String getTrackSid() {
        return trackSid;
    }

    public String getTrackName() {
        return trackName;
    }

    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    /** Subscribed once its track has arrived. */
    public boolean isTrackSubscribed() {
        return remoteAudioTrack != null;
    }
}
