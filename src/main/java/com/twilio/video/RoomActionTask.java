/*
 * Runnable that holds a Room and its Room$1 owner and, when run, calls one of four static Room$1
 * methods with both, chosen by callbackType.
 */
package com.twilio.video;

public final class RoomActionTask implements Runnable {
    // Selects which callback run() dispatches to.
    public final int callbackType;
    public final Room room;

    public final Room$1 owner;

    public RoomActionTask(Room$1 owner, Room room, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.room = room;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0:
                Room$1.k(owner, room);
                return;
            case 1:
                Room$1.e(owner, room);
                return;
            case 2:
                Room$1.h(owner, room);
                return;
            // Values 0, 1 and 2 map to k, e and h; 3 or any other value, including negative ones,
            // falls through to c.
            default:
                Room$1.c(owner, room);
                return;
        }
    }
}
