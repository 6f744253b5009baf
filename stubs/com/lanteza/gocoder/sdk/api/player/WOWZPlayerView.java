/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a played stream is shown in; the stand-in shows nothing. */
public class WOWZPlayerView extends FrameLayout {
    public WOWZPlayerView(Context context) {
        super(context);
    }

    public WOWZPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }
}
