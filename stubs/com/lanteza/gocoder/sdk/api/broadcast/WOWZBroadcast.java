/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.broadcast;

import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatusCallback;
import com.lanteza.gocoder.sdk.support.broadcast.BroadcastStateMachine;

/**
 * The broadcaster, on the kept BroadcastStateMachine. Broadcasting needs a licensed SDK, which the
 * stand-in never has: startBroadcast leaves the state IDLE and tells the callback onWZError with the
 * configuration's error, or else the licence error.
 */
public class WOWZBroadcast {
    private final BroadcastStateMachine stateMachine = new BroadcastStateMachine();
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setStatusCallback(WOWZBroadcastStatusCallback callback) {
        stateMachine.setCallback(callback);
    }

    public WOWZBroadcastStatus getStatus() {
        return new WOWZBroadcastStatus(stateMachine.getState());
    }

    public void startBroadcast(WOWZBroadcastConfig config, WOWZBroadcastStatusCallback callback) {
        setStatusCallback(callback);
        WOWZError error = config.validateForBroadcast();
        stateMachine.setError(WOWZBroadcastStatus.BroadcastState.IDLE, error != null ? error : WowzaGoCoder.licenceRefused());
    }

    public void endBroadcast() {
        stateMachine.setState(WOWZBroadcastStatus.BroadcastState.IDLE);
    }
}
