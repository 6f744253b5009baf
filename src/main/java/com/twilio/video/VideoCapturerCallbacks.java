/*
 * Static capturer hooks. The two notify methods do nothing, and getDefaultCaptureFormat ignores
 * its argument and returns a new VGA format with a rate of 30.
 */
package com.twilio.video;

public abstract class VideoCapturerCallbacks {
    public static void notifyCaptureFormatChanged(VideoCapturer videoCapturer, int width, int height, int framerate) {
    }

    public static void notifyCaptureStopped(VideoCapturer videoCapturer) {
    }

    public static VideoFormat getDefaultCaptureFormat(VideoCapturer videoCapturer) {
        return new VideoFormat(VideoDimensions.VGA_VIDEO_DIMENSIONS, 30);
    }
}
