/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.geometry;

public class WOWZSize {
    public final int width;
    public final int height;

    public WOWZSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
