/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

/** Raised here only when Voice.connect refuses an access token; a call never drops. */
public class CallException extends Exception {
    private final int errorCode;

    CallException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
