/*
 * A Runnable that hands a capturer b and its argument c to a static method: kind 0 goes to
 * Camera2Capturer.b, kind 1 to Camera2Capturer.a, and any other kind to CameraCapturer.b.
 */
package com.twilio.video;

public final class c implements Runnable {
    public final Object c;
    public final VideoCapturer b;

    public c(VideoCapturer videoCapturer, Object argument, int kind) {
        this.a = kind;
        this.b = videoCapturer;
        this.c = argument;
    }

    @Override
    public final void run() {
        // Casting waits until run, so a wrong kind throws ClassCastException only then.
        switch (this.a) {
            case 0:
                Camera2Capturer.b((Camera2Capturer) this.b, (CaptureRequestUpdater) this.c);
                return;
            case 1:
                Camera2Capturer.a((Camera2Capturer) this.b, (Camera2Capturer.Exception) this.c);
                return;
            default:
                CameraCapturer.b((CameraCapturer) this.b, (CameraParameterUpdater) this.c);
                return;
        }
    }

    public final int a;
}
