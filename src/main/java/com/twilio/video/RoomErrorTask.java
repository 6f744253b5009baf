/*
 * Runnable that carries a Room and a TwilioException to one of three static Room$1 methods, chosen
 * by callbackType, so the error report is deferred until the task is run.
 */
package com.twilio.video;

public final class RoomErrorTask implements Runnable {
    // Selects which callback run() dispatches to.
    public final int callbackType;
    public final Room room;

    public final TwilioException exception;
    public final Room$1 owner;

    public RoomErrorTask(Room$1 owner, Room room, TwilioException exception, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.room = room;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0:
                Room$1.b(owner, room, exception);
                break;
            case 1:
                Room$1.f(owner, room, exception);
                break;
            // 0 maps to b and 1 maps to f; 2 or any other value goes to j.
            default:
                Room$1.j(owner, room, exception);
                break;
        }
    }
}
