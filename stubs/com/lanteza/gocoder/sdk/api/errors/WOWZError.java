/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.errors;

public class WOWZError {
    private final int errorCode;
    private final String errorDescription;

    public WOWZError(String errorDescription) {
        this(0, errorDescription);
    }

    public WOWZError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    /** A copy; a null error copies as an error with no code and no description. */
    public WOWZError(WOWZError error) {
        this(error == null ? 0 : error.errorCode, error == null ? null : error.errorDescription);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "Error " + errorCode + ": " + errorDescription;
    }
}
