/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api;

import android.content.Context;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;

public final class WowzaGoCoder {
    public static final String SDK_VERSION = "stand-in";
    public static final int SDK_BUILD_NUMBER = 0;

    private static volatile WOWZError lastError;

    private WowzaGoCoder() {
    }

    /**
     * The SDK licence check. It stays in force and refuses every key: it returns null, and
     * getLastError() then tells why.
     */
    public static WowzaGoCoder init(Context context, String licenseKey) {
        lastError = licenceRefused();
        return null;
    }

    /** The error of the last init(), or null before any. */
    public static WOWZError getLastError() {
        return lastError;
    }

    /** What every licensed operation (preview, broadcast) answers, since no key is accepted. */
    public static WOWZError licenceRefused() {
        return new WOWZError("The GoCoder SDK licence key was refused; streaming is not available.");
    }
}
