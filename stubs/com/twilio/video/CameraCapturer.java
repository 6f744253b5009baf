/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import android.content.Context;

/** A device camera, named by its camera2 id, as the frame source of a local video track; it captures nothing. */
public class CameraCapturer implements VideoCapturer {
    private String cameraId;

    public CameraCapturer(Context context, String cameraId) {
        this.cameraId = cameraId;
    }

    public void switchCamera(String newCameraId) {
        this.cameraId = newCameraId;
    }
}
