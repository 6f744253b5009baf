/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.status;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;

/**
 * An internal state code with its last error. The codes the kept PlayerStateMachine maps: 0, 20
 * and 22 idle, 1 connecting, 21 playing, 23 stopping, 24 and 25 buffering.
 */
public class WOWZStatus {
    private int state;
    private WOWZError lastError;

    public WOWZStatus(int state) {
        this.state = state;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    /** Not idle: connecting, playing, buffering or stopping. */
    public synchronized boolean isRunning() {
        return state != 0 && state != 20 && state != 22;
    }

    public synchronized WOWZError getLastError() {
        return lastError == null ? null : new WOWZError(lastError);
    }

    public synchronized void setError(WOWZError error) {
        lastError = error == null ? null : new WOWZError(error);
    }

    public synchronized void set(WOWZStatus other) {
        if (other == null) return;
        state = other.getState();
        lastError = other.getLastError();
    }

    @Override
    public synchronized String toString() {
        return "state " + state + (lastError == null ? "" : ", " + lastError);
    }
}
