/*
 * A Runnable that passes callback b, remote video track c and participant d to
 * RemoteParticipant.AnonymousClass1.q when a is 0, or to its e method for any other value.
 */
package com.twilio.video;

public final class j implements Runnable {
    public final RemoteParticipant.AnonymousClass1 b;
    public final RemoteParticipant d;
    public final RemoteVideoTrack c;

    /**
     * The kind is stored without a check; every nonzero value, negatives included, reaches e.
     */
    public j(RemoteParticipant.AnonymousClass1 callback, RemoteVideoTrack remoteVideoTrack, RemoteParticipant remoteParticipant, int kind) {
        this.a = kind;
        this.b = callback;
        this.c = remoteVideoTrack;
        this.d = remoteParticipant;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                RemoteVideoTrack remoteVideoTrack = this.c;
                RemoteParticipant remoteParticipant = this.d;
                RemoteParticipant.AnonymousClass1.q(this.b, remoteVideoTrack, remoteParticipant);
                return;
            default:
                RemoteVideoTrack remoteVideoTrack2 = this.c;
                RemoteParticipant remoteParticipant2 = this.d;
                RemoteParticipant.AnonymousClass1.e(this.b, remoteVideoTrack2, remoteParticipant2);
                return;
        }
    }

    public final int a;
}
