/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

public class Vp8Codec extends VideoCodec {
    public final boolean simulcast;

    public Vp8Codec() {
        this(false);
    }

    public Vp8Codec(boolean simulcast) {
        super("VP8");
        this.simulcast = simulcast;
    }
}
