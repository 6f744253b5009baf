/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.configuration;

/** Frame size, frame rate and bit rates of a stream. */
public class WOWZMediaConfig {
    public static final WOWZMediaConfig FRAME_SIZE_320x240 = new WOWZMediaConfig(320, 240);
    public static final WOWZMediaConfig FRAME_SIZE_352x288 = new WOWZMediaConfig(352, 288);
    public static final WOWZMediaConfig FRAME_SIZE_640x480 = new WOWZMediaConfig(640, 480);
    public static final WOWZMediaConfig FRAME_SIZE_960x540 = new WOWZMediaConfig(960, 540);

    private int videoFrameWidth;
    private int videoFrameHeight;
    private int videoFramerate = 30;
    private int videoBitRate = 1500;
    private int audioBitRate = 64000;

    public WOWZMediaConfig(int videoFrameWidth, int videoFrameHeight) {
        this.videoFrameWidth = videoFrameWidth;
        this.videoFrameHeight = videoFrameHeight;
    }

    public WOWZMediaConfig(WOWZMediaConfig other) {
        set(other);
    }

    public void set(WOWZMediaConfig other) {
        videoFrameWidth = other.videoFrameWidth;
        videoFrameHeight = other.videoFrameHeight;
        videoFramerate = other.videoFramerate;
        videoBitRate = other.videoBitRate;
        audioBitRate = other.audioBitRate;
    }

    public int getVideoFramerate() {
        return videoFramerate;
    }

    public void setVideoFramerate(int videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    /** Kilobits per second. */
    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    /** Bits per second. */
    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }
}
