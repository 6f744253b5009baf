/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

public class RemoteVideoTrack extends VideoTrack {
    RemoteVideoTrack(String name, boolean enabled) {
        super(name, enabled);
    }
}
