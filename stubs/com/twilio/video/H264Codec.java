/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

public class H264Codec extends VideoCodec {
    public H264Codec() {
        super("H264");
    }
}
