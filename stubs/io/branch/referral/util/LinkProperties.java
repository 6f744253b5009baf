// Stand-in for the Branch SDK's LinkProperties (not the real library).
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
