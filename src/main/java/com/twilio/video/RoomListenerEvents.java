/*
 * Static hooks for dominant-speaker and participant-reconnect events. Each only passes the
 * callback's name to Room.l().d and never calls the supplied listener.
 */
package com.twilio.video;

public abstract class RoomListenerEvents {

    public static void notifyDominantSpeakerChanged(Room.Listener listener, Room room, RemoteParticipant remoteParticipant) {
        Room.l().d("onDominantSpeakerChanged");
    }

    public static void notifyParticipantReconnected(Room.Listener listener, Room room, RemoteParticipant remoteParticipant) {
        Room.l().d("onParticipantReconnected");
    }

    public static void notifyParticipantReconnecting(Room.Listener listener, Room room, RemoteParticipant remoteParticipant) {
        Room.l().d("onParticipantReconnecting");
    }

}
