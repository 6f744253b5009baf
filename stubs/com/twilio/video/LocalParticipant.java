/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class LocalParticipant {
    private final List<LocalVideoTrack> videoTracks = new ArrayList<>();
    private EncodingParameters encodingParameters;

    LocalParticipant(ConnectOptions options) {
        videoTracks.addAll(options.videoTracks);
        encodingParameters = options.encodingParameters;
    }

    public boolean publishTrack(LocalVideoTrack localVideoTrack) {
        if (videoTracks.contains(localVideoTrack)) return false;
        return videoTracks.add(localVideoTrack);
    }

    public void setEncodingParameters(EncodingParameters encodingParameters) {
        this.encodingParameters = encodingParameters;
    }
}
