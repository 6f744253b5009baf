/*
 * Tracks a broadcast's lifecycle state and reports each accepted change to a status callback.
 * Callers drive it through setState or setError. setState checks the move with isValidTransition,
 * stores the new state and then notifies the callback through doCallback, while setError also
 * reports an error status after attempting the move. The forward path is IDLE to READY to
 * BROADCASTING, and IDLE can be reached from any other state, so it acts as the reset. Exceptions
 * thrown by the callback are caught and logged.
 */
package com.lanteza.gocoder.sdk.support.broadcast;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus.BroadcastState;
import com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatusCallback;

import static com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus.BroadcastState.BROADCASTING;
import static com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus.BroadcastState.IDLE;
import static com.lanteza.gocoder.sdk.api.status.WOWZBroadcastStatus.BroadcastState.READY;

// BroadcastStateMachine class manages a simple state flow and updates callbacks.
// valid states (IDLE -> READY -> BROADCASTING)

public class BroadcastStateMachine {
    private static String TAG = BroadcastStateMachine.class.toString();

    private static Object statusLock = new Object();

    private WOWZBroadcastStatusCallback callback;
    private WOWZBroadcastStatus broadcastStatus;
    private WOWZBroadcastStatus.BroadcastState state = IDLE;

    /**
     * Returns true for any move to IDLE, for BROADCASTING only from READY, and for READY only from
     * IDLE; a null target is always false. For example, READY to BROADCASTING passes, while
     * BROADCASTING to READY or IDLE to BROADCASTING fails.
     */
    private boolean isValidTransition(WOWZBroadcastStatus.BroadcastState fromState, WOWZBroadcastStatus.BroadcastState nextState) {
       boolean isValid = false;
       if(nextState==null){
           return isValid;
       }
        switch (nextState) {
            case IDLE: isValid = true;
                break;
            case BROADCASTING:
                if(fromState == WOWZBroadcastStatus.BroadcastState.READY){
                    isValid = true;
                }
                break;
            case READY:
                if(fromState == WOWZBroadcastStatus.BroadcastState.IDLE){
                    isValid = true;
                }
                break;
        }
        return isValid;
    }

    /**
     * Installs a default callback that only logs, so state changes made before setCallback still
     * have a receiver.
     */
    public BroadcastStateMachine() {
        broadcastStatus = new WOWZBroadcastStatus(state);

        callback = new WOWZBroadcastStatusCallback() {
            @Override
            public void onWZError(WOWZBroadcastStatus wzStatus) {
                WOWZLog.debug("\n BroadcastStateMachine: onWZError callback status:" + wzStatus.toString());
            }
            @Override
            public void onWZStatus(WOWZBroadcastStatus status) {
                WOWZLog.debug("\n BroadcastStateMachine: onWZStatus callback status:" + status.toString());
            }
        };
    }

    public BroadcastState getState() {
        return state;
    }
    public boolean isBroadcasting(){
        return BROADCASTING == getState();
    }

    public boolean isIdle(){
        return IDLE == getState();
    }

    public boolean isReady(){
        return READY == getState();
    }


    public void setCallback(WOWZBroadcastStatusCallback cb) {
        callback = cb;
    }

    /**
     * Attempts the move first, so an accepted change fires onWZStatus before onWZError. The error
     * status is sent even when the move is rejected, and it carries the requested state rather
     * than the current one.
     */
    public void setError(BroadcastState state, WOWZError err) {
        try {
            setState(state);
            WOWZBroadcastStatus status = new WOWZBroadcastStatus(state, err);
            callback.onWZError(status);
        }
        catch (Exception e ) {
            WOWZLog.error("\nBroadcastStateMachine :: [setError: error in doCallback] " + e.getMessage());
        }
    }


    public void setState(BroadcastState nextState) {

        // Repeats are rejected here even though isValidTransition accepts any move to IDLE, so
        // IDLE to IDLE is dropped. The state is assigned before the callback, so a listener
        // calling getState sees the new value.
        if(state != nextState && isValidTransition(state, nextState))
        {
            WOWZLog.debug("\nBroadcastStateMachine Change from " + getState().name() + " => " + nextState.name());
            state = nextState;
            doCallback(state);
        }
        else
        {
            WOWZLog.debug(nextState!=null ? "\nWARNING: BroadcastStateMachine same state change not allowed:  " + getState().name() + " => " + nextState.name(): "WARNING: Attempted null state transition");
        }


    }

    /**
     * Wraps the new state in a fresh status object. An exception from the listener, including one
     * caused by a null callback set through setCallback, is logged instead of being thrown back to
     * setState.
     */
    private void doCallback(BroadcastState state) {
        try
        {
            WOWZBroadcastStatus status = new WOWZBroadcastStatus(state);
            callback.onWZStatus(status);
        }
        catch (Exception e ) {
            WOWZLog.error("BroadcastStateMachine :: [error in doCallback] " + e.getMessage());

        }
    }

    private void doCallback(BroadcastState state, WOWZError err) {

        try
        {
            WOWZBroadcastStatus status = new WOWZBroadcastStatus(state, err);
            callback.onWZStatus(status);

        }
        catch (Exception e ) {
            WOWZLog.error("BroadcastStateMachine :: [error in doCallback] " + e.getMessage());
        }
    }



}
