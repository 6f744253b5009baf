/*
 * A Runnable that calls one of four static methods on RemoteParticipant.AnonymousClass1 with the
 * callback b, audio publication c and participant d, picked by a: 0 gives l, 1 gives c, 2 gives g,
 * and any other value m.
 */
package com.twilio.video;

public final class h implements Runnable {
    public final RemoteParticipant.AnonymousClass1 b;
    public final RemoteAudioTrackPublication c;

    /**
     * Stores the arguments unchanged; a kind outside 0 to 2, negatives included, is not rejected
     * and falls to the default branch at run time.
     */
    public h(RemoteParticipant.AnonymousClass1 callback, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteParticipant remoteParticipant, int kind) {
        this.a = kind;
        this.b = callback;
        this.c = remoteAudioTrackPublication;
        this.d = remoteParticipant;
    }

    @Override
    public final void run() {
        // Each branch passes the same three fields in the same order, so only the method called
        // differs between kinds.
        switch (this.a) {
            case 0:
                RemoteAudioTrackPublication remoteAudioTrackPublication = this.c;
                RemoteParticipant remoteParticipant = this.d;
                RemoteParticipant.AnonymousClass1.l(this.b, remoteAudioTrackPublication, remoteParticipant);
                return;
            case 1:
                RemoteAudioTrackPublication remoteAudioTrackPublication2 = this.c;
                RemoteParticipant remoteParticipant2 = this.d;
                RemoteParticipant.AnonymousClass1.c(this.b, remoteAudioTrackPublication2, remoteParticipant2);
                return;
            case 2:
                RemoteAudioTrackPublication remoteAudioTrackPublication3 = this.c;
                RemoteParticipant remoteParticipant3 = this.d;
                RemoteParticipant.AnonymousClass1.g(this.b, remoteAudioTrackPublication3, remoteParticipant3);
                return;
            default:
                RemoteAudioTrackPublication remoteAudioTrackPublication4 = this.c;
                RemoteParticipant remoteParticipant4 = this.d;
                RemoteParticipant.AnonymousClass1.m(this.b, remoteAudioTrackPublication4, remoteParticipant4);
                return;
        }
    }

    public final int a;
    public final RemoteParticipant d;
}
