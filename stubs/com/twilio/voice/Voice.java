/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

import android.content.Context;

import java.util.Map;

import standin.server.Store;

public abstract class Voice {
    private Voice() {
    }

    public enum RegistrationChannel {
        FCM
    }

    /**
     * Returns the call at once; its listener hears onRinging, then onConnected, on the main looper (nobody is dialled),
     * or onConnectFailure (20101) for an access token that the app's server (standin.server) did not issue.
     */
    public static Call connect(Context context, ConnectOptions connectOptions, Call.Listener listener) {
        Call call = new Call(null, listener);
        boolean issued;
        synchronized (Store.INSTANCE) {
            issued = Store.INSTANCE.getTwilioTokens().contains(connectOptions.accessToken);
        }
        if (issued) call.dial();
        else call.refuse(new CallException(20101, "Invalid Access Token"));
        return call;
    }

    /** There is no server to register with: the listener hears onRegistered at once. */
    public static void register(String accessToken, RegistrationChannel channel, String fcmToken,
                                RegistrationListener listener) {
        listener.onRegistered(accessToken, fcmToken);
    }

    /**
     * Reads a voice push: twi_message_type "twilio.voice.call" (with twi_call_sid) gives onCallInvite,
     * "twilio.voice.cancel" gives onCancelledCallInvite. Returns false for any other map.
     */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type");
        if ("twilio.voice.call".equals(type) && data.get("twi_call_sid") != null) {
            listener.onCallInvite(new CallInvite(data.get("twi_call_sid")));
            return true;
        }
        if ("twilio.voice.cancel".equals(type)) {
            listener.onCancelledCallInvite(new CancelledCallInvite(), null);
            return true;
        }
        return false;
    }
}
