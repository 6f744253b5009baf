/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.devices;

public class WOWZCamera {
    final boolean front;
    private int focusMode;

    WOWZCamera(boolean front) {
        this.front = front;
    }

    public int getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    @Override
    public String toString() {
        return (front ? "front" : "back") + " camera";
    }
}
