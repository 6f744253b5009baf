/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.graphics;

/** A colour from a packed ARGB int. */
public class WOWZColor {
    public final int packed;

    private WOWZColor(int packed) {
        this.packed = packed;
    }

    public static WOWZColor fromPacked(int packed) {
        return new WOWZColor(packed);
    }
}
