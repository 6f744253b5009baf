/*
 * Runnable that holds a Room, a RemoteParticipant and their Room$1 owner and, when run, passes
 * them to one of five static Room$1 methods chosen by callbackType. Both constructors store the
 * same three fields. Unlike the track tasks, the order of the parameters does not affect dispatch,
 * because callbackType is given explicitly.
 */
package com.twilio.video;

public final class RoomParticipantTask implements Runnable {
    // Selects which callback run() dispatches to.
    public final int callbackType;
    public final RemoteParticipant participant;

    public final Room room;
    public final Room$1 owner;

    public RoomParticipantTask(Room$1 owner, RemoteParticipant participant, Room room, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.participant = participant;
        this.room = room;
    }

    /**
     * Same as the other constructor with room and participant swapped; the order does not change
     * which callback runs.
     */
    public RoomParticipantTask(Room$1 owner, Room room, RemoteParticipant participant, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.room = room;
        this.participant = participant;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0:
                Room$1.d(participant, owner, room);
                return;
            case 1:
                Room$1.i(participant, owner, room);
                return;
            case 2:
                Room$1.a(participant, owner, room);
                return;
            case 3:
                Room$1.g(participant, owner, room);
                return;
            // Values 0 to 3 map to d, i, a and g; 4 or any other value goes to l. Every callback
            // gets the participant first, then the owner and the room.
            default:
                Room$1.l(participant, owner, room);
                return;
        }
    }
}
