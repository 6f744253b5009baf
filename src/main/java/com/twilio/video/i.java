/*
 * A Runnable that calls one of four static methods on RemoteParticipant.AnonymousClass1 with the
 * callback b, video publication c and participant d, picked by a: 0 gives j, 1 gives s, 2 gives u,
 * and any other value w.
 */
package com.twilio.video;

public final class i implements Runnable {
    public final RemoteParticipant.AnonymousClass1 b;
    public final RemoteVideoTrackPublication c;

    /**
     * Stores the arguments unchanged; a kind outside 0 to 2, negatives included, is not rejected
     * and falls to the default branch at run time.
     */
    public i(RemoteParticipant.AnonymousClass1 callback, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteParticipant remoteParticipant, int kind) {
        this.a = kind;
        this.b = callback;
        this.c = remoteVideoTrackPublication;
        this.d = remoteParticipant;
    }

    @Override
    public final void run() {
        // Each branch passes the same three fields in the same order, so only the method called
        // differs between kinds.
        switch (this.a) {
            case 0:
                RemoteVideoTrackPublication remoteVideoTrackPublication = this.c;
                RemoteParticipant remoteParticipant = this.d;
                RemoteParticipant.AnonymousClass1.j(this.b, remoteVideoTrackPublication, remoteParticipant);
                return;
            case 1:
                RemoteVideoTrackPublication remoteVideoTrackPublication2 = this.c;
                RemoteParticipant remoteParticipant2 = this.d;
                RemoteParticipant.AnonymousClass1.s(this.b, remoteVideoTrackPublication2, remoteParticipant2);
                return;
            case 2:
                RemoteVideoTrackPublication remoteVideoTrackPublication3 = this.c;
                RemoteParticipant remoteParticipant3 = this.d;
                RemoteParticipant.AnonymousClass1.u(this.b, remoteVideoTrackPublication3, remoteParticipant3);
                return;
            default:
                RemoteVideoTrackPublication remoteVideoTrackPublication4 = this.c;
                RemoteParticipant remoteParticipant4 = this.d;
                RemoteParticipant.AnonymousClass1.w(this.b, remoteVideoTrackPublication4, remoteParticipant4);
                return;
        }
    }

    public final int a;
    public final RemoteParticipant d;
}
