/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoTrack {
    private final String name;
    final List<VideoSink> sinks = new ArrayList<>();
    boolean enabled;

    VideoTrack(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addSink(VideoSink videoSink) {
        if (!sinks.contains(videoSink)) sinks.add(videoSink);
    }

    public void removeSink(VideoSink videoSink) {
        sinks.remove(videoSink);
    }
}
