/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

/** A preferred video codec, named as in the session description. */
public abstract class VideoCodec {
    public final String name;

    protected VideoCodec(String name) {
        this.name = name;
    }
}
