// Stand-in for Firebase Cloud Messaging's RemoteMessage, not the real library.
// Cloud Messaging is a push service that can't be reached here (the real one needs Google's
// servers); a test builds a push with new RemoteMessage.Builder(to).setData(map).build().
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The key/value payload of the push. */
    public Map<String, String> getData() {
        return data;
    }

    /** The sender; a message built here came from no sender, so this is null. */
    public String getFrom() {
        return null;
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /** to: the destination; there is no server to send to, so it is not kept. */
        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
