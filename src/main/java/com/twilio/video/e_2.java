/*
 * A Runnable that delivers one participant or data-track event to a callback b with two values
 * held in c and d, with a picking the static method. Kinds 0 to 3 go to
 * LocalParticipant.AnonymousClass1 with a publication or network quality level, 4 and 5 to
 * RemoteDataTrack.AnonymousClass1 with a ByteBuffer or String, and other kinds to
 * RemoteParticipant.AnonymousClass1 with a network quality level.
 */
package com.twilio.video;

import java.nio.ByteBuffer;

public final class e_2 implements Runnable {
    public final Object c;
    public final Object d;
    public final Object b;

    /**
     * General form: subject goes to d and argument to c, so for kinds 0, 2 and 3 the publication
     * is the subject and the LocalParticipant the argument.
     */
    public e_2(Object target, Object subject, int kind, Object argument) {
        this.a = kind;
        this.b = target;
        this.d = subject;
        this.c = argument;
    }

    /**
     * Fixes kind 1 and stores the participant in c and the level in d, the layout that case 1
     * reads.
     */
    public e_2(LocalParticipant.AnonymousClass1 callback, LocalParticipant localParticipant, NetworkQualityLevel networkQualityLevel) {
        this.a = 1;
        this.b = callback;
        this.c = localParticipant;
        this.d = networkQualityLevel;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                LocalDataTrackPublication localDataTrackPublication = (LocalDataTrackPublication) this.d;
                LocalParticipant localParticipant = (LocalParticipant) this.c;
                LocalParticipant.AnonymousClass1.e((LocalParticipant.AnonymousClass1) this.b, localDataTrackPublication, localParticipant);
                return;
            case 1:
                LocalParticipant localParticipant2 = (LocalParticipant) this.c;
                NetworkQualityLevel networkQualityLevel = (NetworkQualityLevel) this.d;
                LocalParticipant.AnonymousClass1.d((LocalParticipant.AnonymousClass1) this.b, localParticipant2, networkQualityLevel);
                return;
            case 2:
                LocalVideoTrackPublication localVideoTrackPublication = (LocalVideoTrackPublication) this.d;
                LocalParticipant localParticipant3 = (LocalParticipant) this.c;
                LocalParticipant.AnonymousClass1.c((LocalParticipant.AnonymousClass1) this.b, localVideoTrackPublication, localParticipant3);
                return;
            case 3:
                LocalAudioTrackPublication localAudioTrackPublication = (LocalAudioTrackPublication) this.d;
                LocalParticipant localParticipant4 = (LocalParticipant) this.c;
                LocalParticipant.AnonymousClass1.f((LocalParticipant.AnonymousClass1) this.b, localAudioTrackPublication, localParticipant4);
                return;
            case 4:
                RemoteDataTrack remoteDataTrack = (RemoteDataTrack) this.d;
                // c is read as a ByteBuffer for kind 4 and as a String for kind 5, with the track
                // in d for both.
                ByteBuffer byteBuffer = (ByteBuffer) this.c;
                RemoteDataTrack.AnonymousClass1.b((RemoteDataTrack.AnonymousClass1) this.b, remoteDataTrack, byteBuffer);
                return;
            case 5:
                RemoteDataTrack remoteDataTrack2 = (RemoteDataTrack) this.d;
                String str = (String) this.c;
                RemoteDataTrack.AnonymousClass1.a((RemoteDataTrack.AnonymousClass1) this.b, remoteDataTrack2, str);
                return;
            default:
                // The default branch reads d as the RemoteParticipant and c as the level, the
                // reverse of kind 1's slots, so the general constructor must get the participant
                // as subject.
                RemoteParticipant remoteParticipant = (RemoteParticipant) this.d;
                NetworkQualityLevel networkQualityLevel2 = (NetworkQualityLevel) this.c;
                RemoteParticipant.AnonymousClass1.y((RemoteParticipant.AnonymousClass1) this.b, remoteParticipant, networkQualityLevel2);
                return;
        }
    }

    public final int a;
}
