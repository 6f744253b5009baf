/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view a video track renders into; the stand-in draws nothing and only keeps the mirror flag. */
public class VideoView extends View implements VideoSink {
    private boolean mirror;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
