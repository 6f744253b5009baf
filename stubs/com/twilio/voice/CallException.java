/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

/** Never raised here: the stand-in's calls neither fail nor drop. */
public class CallException extends Exception {
    private CallException() {
    }
}
