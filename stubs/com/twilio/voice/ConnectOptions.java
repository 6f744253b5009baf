/* Stand-in for Twilio Voice Android 6.x (com.twilio.voice), not the real library: no native code, no audio, no Twilio server. */
package com.twilio.voice;

import java.util.Map;

/** With no server to send them to, the call parameters are not kept; the token is, for Voice.connect to check. */
public class ConnectOptions {
    final String accessToken;

    private ConnectOptions(String accessToken) {
        this.accessToken = accessToken;
    }

    public static class Builder {
        private final String accessToken;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder params(Map<String, String> params) {
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(accessToken);
        }
    }
}
