/*
 * Runnable that stores a data track publication, its track and the participant, then passes them
 * to RemoteParticipant$1.h or i when run. The constructor used fixes which one, since the two
 * overloads differ only in parameter order.
 */
package com.twilio.video;

public final class RemoteDataTrackTask implements Runnable {
    // Selects which callback run() dispatches to; set by the constructor used.
    public final int callbackType;
    public final RemoteDataTrackPublication publication;

    public final RemoteDataTrack track;
    public final RemoteParticipant$1 owner;
    public final RemoteParticipant participant;

    /**
     * Track before participant selects type 0 (h). This is the reverse of RemoteAudioTrackTask2,
     * where that order selects type 1.
     */
    public RemoteDataTrackTask(RemoteParticipant$1 owner, RemoteDataTrackPublication publication, RemoteDataTrack track, RemoteParticipant participant) {
        callbackType = 0;
        this.owner = owner;
        this.publication = publication;
        this.track = track;
        this.participant = participant;
    }

    /**
     * Participant before track selects type 1 (i).
     */
    public RemoteDataTrackTask(RemoteParticipant$1 owner, RemoteDataTrackPublication publication, RemoteParticipant participant, RemoteDataTrack track) {
        callbackType = 1;
        this.owner = owner;
        this.publication = publication;
        this.participant = participant;
        this.track = track;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 0:
                RemoteParticipant$1.h(owner, publication, track, participant);
                return;
            default:
                RemoteParticipant$1.i(owner, publication, track, participant);
                return;
        }
    }
}
