/*
 * Runnable that holds a Pair and, when run, passes it to one of two static callbacks chosen by
 * callbackType.
 */
package com.twilio.video;

import android.util.Pair;

public final class PairCallbackTask implements Runnable {
    // Selects which callback run() dispatches to.
    public final int callbackType;
    public final Pair pair;

    public PairCallbackTask(Pair pair, int callbackType) {
        this.callbackType = callbackType;
        this.pair = pair;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0:
                Room.b(pair);
                return;
            // Any value other than 0, including negative ones, goes to RtcStatsAdapter.a.
            default:
                RtcStatsAdapter.a(pair);
                return;
        }
    }
}
