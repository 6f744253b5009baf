/*
 * Runnable that holds a Pair and a List and, when run, passes both to one of two static callbacks
 * chosen by callbackType.
 */
package com.twilio.video;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class PairListCallbackTask implements Runnable {
    // Selects which callback run() dispatches to.
    public final int callbackType;
    public final List list;

    public final Pair pair;

    public PairListCallbackTask(Pair pair, List data, int callbackType) {
        this.callbackType = callbackType;
        this.pair = pair;
        list = data;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0:
                Room.c(pair, this.list);
                return;
            default:
                // For any non-zero type the stored list must be an ArrayList; otherwise this cast
                // throws ClassCastException when the task runs, not when it is built.
                RtcStatsAdapter.b(this.pair, (ArrayList) this.list);
                return;
        }
    }
}
