/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.data;

public final class WOWZDataEvent {
    private WOWZDataEvent() {
    }

    public interface EventListener {
        void onWZDataEvent(String eventName, WOWZDataMap eventParams);
    }

    public interface ResultCallback {
        void onWZDataEventResult(WOWZDataMap resultParams, boolean isError);
    }
}
