/*
 * Runnable that captures an audio track publication, its track and the owning participant, then
 * passes them to one of two static methods on RemoteParticipant$1. callbackType is not passed in.
 * The two constructors differ only in the order of the participant and track parameters, and that
 * order fixes the type as 0 (o) or 1 (t). run() passes the arguments in the same order whichever
 * callback it picks.
 */
package com.twilio.video;

public final class RemoteAudioTrackTask2 implements Runnable {
    // Selects which callback run() dispatches to; set by the constructor used.
    public final int callbackType;
    public final RemoteAudioTrackPublication publication;
    public final RemoteAudioTrack track;

    public final RemoteParticipant$1 owner;

    public final RemoteParticipant participant;

    /**
     * Participant before track selects type 0, so a caller picks callback o through the order of
     * its arguments.
     */
    public RemoteAudioTrackTask2(
            RemoteParticipant$1 owner,
            RemoteAudioTrackPublication publication,
            RemoteParticipant participant,
            RemoteAudioTrack track) {
        callbackType = 0;
        this.owner = owner;
        this.publication = publication;
        this.participant = participant;
        this.track = track;
    }

    /**
     * Track before participant selects type 1, dispatched to t.
     */
    public RemoteAudioTrackTask2(
            RemoteParticipant$1 owner,
            RemoteAudioTrackPublication publication,
            RemoteAudioTrack track,
            RemoteParticipant participant) {
        callbackType = 1;
        this.owner = owner;
        this.publication = publication;
        this.track = track;
        this.participant = participant;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 0:
                RemoteParticipant$1.o(owner, publication, track, participant);
                break;
            default:
                RemoteParticipant$1.t(owner, publication, track, participant);
                break;
        }
    }
}
