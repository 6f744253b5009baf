/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.player;

public final class WOWZPlayerAPI {
    private WOWZPlayerAPI() {
    }

    /** Receives the stream's video frames (4 config, 1 key frame, 2 other frame). */
    public interface WZVideoStreamReceiver {
        void onVideoFrameReceived(int frameType, long timecode, byte[] data, int offset);

        void onEnhancedSeekStart();

        void onEnhancedSeekEnd();
    }

    /** Receives the stream's audio samples (6 config, 5 sample). */
    public interface WZAudioStreamReceiver {
        void onAudioSampleReceived(int sampleType, long timecode, byte[] data);
    }
}
