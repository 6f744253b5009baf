/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

import java.util.Map;

/** With no server to send them to, the token and the call parameters are not kept. */
public class ConnectOptions {
    private ConnectOptions() {
    }

    public static class Builder {
        public Builder(String accessToken) {
        }

        public Builder params(Map<String, String> params) {
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions();
        }
    }
}
