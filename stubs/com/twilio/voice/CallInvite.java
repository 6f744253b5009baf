/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

import android.content.Context;

/** An incoming call read from a push by Voice.handleMessage. */
public class CallInvite {
    private final String callSid;

    CallInvite(String callSid) {
        this.callSid = callSid;
    }

    /** Returns the call at once; its listener hears onConnected on the main looper. */
    public Call accept(Context context, Call.Listener listener) {
        Call call = new Call(callSid, listener);
        call.answered();
        return call;
    }

    /** There is no caller to tell: nothing happens. */
    public void reject(Context context) {
    }
}
