/*
 * A Runnable that passes callback b, video publication c, participant e and video track d to
 * RemoteParticipant.AnonymousClass1.f when a is 0, or to its p method otherwise. The two
 * constructors differ only in parameter order, and each fixes the kind itself.
 */
package com.twilio.video;

public final class l implements Runnable {
    public final RemoteParticipant.AnonymousClass1 b;
    public final RemoteParticipant e;
    public final RemoteVideoTrackPublication c;
    public final RemoteVideoTrack d;

    /**
     * Participant before track selects kind 0; swapping these two arguments at a call site
     * switches the call to p without any error.
     */
    public l(RemoteParticipant.AnonymousClass1 callback, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteParticipant remoteParticipant, RemoteVideoTrack remoteVideoTrack) {
        this.a = 0;
        this.b = callback;
        this.c = remoteVideoTrackPublication;
        this.e = remoteParticipant;
        this.d = remoteVideoTrack;
    }

    /**
     * Track before participant selects kind 1.
     */
    public l(RemoteParticipant.AnonymousClass1 callback, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack, RemoteParticipant remoteParticipant) {
        this.a = 1;
        this.b = callback;
        this.c = remoteVideoTrackPublication;
        this.d = remoteVideoTrack;
        this.e = remoteParticipant;
    }

    @Override
    public final void run() {
        // Both methods receive the participant before the track, whichever constructor built the
        // object.
        switch (this.a) {
            case 0:
                RemoteParticipant remoteParticipant = this.e;
                RemoteVideoTrack remoteVideoTrack = this.d;
                RemoteParticipant.AnonymousClass1.f(this.b, this.c, remoteParticipant, remoteVideoTrack);
                return;
            default:
                RemoteVideoTrack remoteVideoTrack2 = this.d;
                RemoteParticipant remoteParticipant2 = this.e;
                RemoteParticipant.AnonymousClass1.p(this.b, this.c, remoteParticipant2, remoteVideoTrack2);
                return;
        }
    }

    public final int a;
}
