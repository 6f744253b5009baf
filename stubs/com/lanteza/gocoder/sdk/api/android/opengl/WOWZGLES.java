/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.android.opengl;

public final class WOWZGLES {
    private WOWZGLES() {
    }

    /** The EGL context frames are rendered in; the stand-in renders none. */
    public static class EglEnv {
    }
}
