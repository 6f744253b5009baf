/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

/** A camera or other frame source given to LocalVideoTrack.create. */
public interface VideoCapturer {
}
