// Stand-in for DeepLinkDispatch's BaseRegistry (not the real library): the entries of one module.
// The compiled match index of the real library is not used; entries are matched on their own URI
// templates.
package com.airbnb.deeplinkdispatch;

import java.util.List;

public abstract class BaseRegistry {
    private final List<DeepLinkEntry> entries;

    public BaseRegistry(List<DeepLinkEntry> entries, byte[] matchIndex, String[] pathSegmentReplacementKeys) {
        this.entries = entries;
    }

    List<DeepLinkEntry> getEntries() {
        return entries;
    }
}
