/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

/** Where a video track's frames go (a VideoView). The stand-in tracks carry no frames. */
public interface VideoSink {
}
