// Stand-in for the Branch SDK's LinkProperties (not the real library).
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private final HashMap<String, String> controlParams = new HashMap<>();

    LinkProperties() {
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
