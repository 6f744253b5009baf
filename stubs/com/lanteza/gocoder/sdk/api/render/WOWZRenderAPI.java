/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.render;

import com.lanteza.gocoder.sdk.api.android.opengl.WOWZGLES;
import com.lanteza.gocoder.sdk.api.geometry.WOWZSize;

public final class WOWZRenderAPI {
    private WOWZRenderAPI() {
    }

    public interface VideoFrameListener {
        boolean isWZVideoFrameListenerActive();

        void onWZVideoFrameListenerInit(WOWZGLES.EglEnv eglEnv);

        void onWZVideoFrameListenerFrameAvailable(WOWZGLES.EglEnv eglEnv, WOWZSize frameSize, int frameRotation, long timecodeNanos);

        void onWZVideoFrameListenerRelease(WOWZGLES.EglEnv eglEnv);
    }
}
