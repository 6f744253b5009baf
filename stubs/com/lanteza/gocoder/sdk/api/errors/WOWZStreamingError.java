/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.errors;

/** An error code from the streaming session. */
public class WOWZStreamingError extends WOWZError {
    public WOWZStreamingError(int errorCode) {
        super(errorCode, "Streaming session error " + errorCode);
    }
}
