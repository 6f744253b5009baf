/*
 * A Runnable that performs one action on its single stored object b, chosen by a. Kinds 0 to 5 and
 * 8 pass b to a static method of a capturer or view class, 6 notifies a screen-capture listener, 7
 * counts down a latch, and any other kind requests a layout of a VideoView.
 */
package com.twilio.video;

import java.util.concurrent.CountDownLatch;

public final class d implements Runnable {
    public final Object b;

    public d(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Camera2Capturer.AnonymousClass1.a((Camera2Capturer.AnonymousClass1) this.b);
                return;
            case 1:
                Camera2Capturer.AnonymousClass3.a((Camera2Capturer.AnonymousClass3) this.b);
                return;
            case 2:
                ScreenCapturer.AnonymousClass2.a((ScreenCapturer.AnonymousClass2) this.b);
                return;
            case 3:
                Camera2Capturer.c((Camera2Capturer) this.b);
                return;
            case 4:
                CameraCapturer.a((CameraCapturer) this.b);
                return;
            case 5:
                ScreenCapturer.a((ScreenCapturer) this.b);
                return;
            case 6:
                ((ScreenCapturer.Listener) this.b).onFirstFrameAvailable();
                return;
            // Counting down releases threads waiting on this latch once its count reaches zero.
            case 7:
                ((CountDownLatch) this.b).countDown();
                return;
            case 8:
                VideoTextureView.a((VideoTextureView) this.b);
                return;
            default:
                ((VideoView) this.b).requestLayout();
                return;
        }
    }

    public final int a;
}
