/*
 * A Runnable that passes callback b, data publication c and participant d to
 * RemoteParticipant.AnonymousClass1.k when a is 0, or to its x method for any other value.
 */
package com.twilio.video;

public final class k_2 implements Runnable {
    public final RemoteParticipant.AnonymousClass1 b;
    public final RemoteDataTrackPublication c;

    /**
     * The kind is stored without a check; every nonzero value, negatives included, reaches x.
     */
    public k_2(RemoteParticipant.AnonymousClass1 callback, RemoteDataTrackPublication remoteDataTrackPublication, RemoteParticipant remoteParticipant, int kind) {
        this.a = kind;
        this.b = callback;
        this.c = remoteDataTrackPublication;
        this.d = remoteParticipant;
    }

    @Override
    public final void run() {
        // Both branches pass the same three fields in the same order.
        switch (this.a) {
            case 0:
                RemoteDataTrackPublication remoteDataTrackPublication = this.c;
                RemoteParticipant remoteParticipant = this.d;
                RemoteParticipant.AnonymousClass1.k(this.b, remoteDataTrackPublication, remoteParticipant);
                return;
            default:
                RemoteDataTrackPublication remoteDataTrackPublication2 = this.c;
                RemoteParticipant remoteParticipant2 = this.d;
                RemoteParticipant.AnonymousClass1.x(this.b, remoteDataTrackPublication2, remoteParticipant2);
                return;
        }
    }

    public final int a;
    public final RemoteParticipant d;
}
