/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

/** The caller hung up before the invite was answered. */
public class CancelledCallInvite {
    CancelledCallInvite() {
    }
}
