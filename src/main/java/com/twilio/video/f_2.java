/*
 * A Runnable that reports one track outcome to a participant callback b, chosen by a. Kinds 0 to 2
 * pass LocalParticipant.AnonymousClass1 the participant, a local video, data or audio track and a
 * TwilioException; kinds 3, 5 and 6 pass RemoteParticipant.AnonymousClass1 a publication, a
 * TrackPriority and the participant; the other kinds pass it a publication, the participant and a
 * TwilioException.
 */
package com.twilio.video;

public final class f_2 implements Runnable {
    public final Object d;
    public final Object c;
    public final Object b;
    public final Object e;

    /**
     * Slots are fixed by position, not by type: subject goes to c, the fourth argument to e and
     * the fifth to d, whatever each kind stores there.
     */
    public f_2(int kind, Object target, Object subject, Object track, Object error) {
        this.a = kind;
        this.b = target;
        this.c = subject;
        this.e = track;
        this.d = error;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // Local kinds read c as the participant, e as the track and d as the exception.
                LocalVideoTrack localVideoTrack = (LocalVideoTrack) this.e;
                TwilioException twilioException = (TwilioException) this.d;
                LocalParticipant.AnonymousClass1.b((LocalParticipant.AnonymousClass1) this.b, (LocalParticipant) this.c, localVideoTrack, twilioException);
                return;
            case 1:
                LocalDataTrack localDataTrack = (LocalDataTrack) this.e;
                TwilioException twilioException2 = (TwilioException) this.d;
                LocalParticipant.AnonymousClass1.g((LocalParticipant.AnonymousClass1) this.b, (LocalParticipant) this.c, localDataTrack, twilioException2);
                return;
            case 2:
                LocalAudioTrack localAudioTrack = (LocalAudioTrack) this.e;
                TwilioException twilioException3 = (TwilioException) this.d;
                LocalParticipant.AnonymousClass1.a((LocalParticipant.AnonymousClass1) this.b, (LocalParticipant) this.c, localAudioTrack, twilioException3);
                return;
            case 3:
                // For priority kinds 3, 5 and 6, e holds the TrackPriority and d the
                // RemoteParticipant, so callers pass the priority fourth and the participant
                // fifth.
                TrackPriority trackPriority = (TrackPriority) this.e;
                RemoteParticipant remoteParticipant = (RemoteParticipant) this.d;
                RemoteParticipant.AnonymousClass1.r((RemoteParticipant.AnonymousClass1) this.b, (RemoteDataTrackPublication) this.c, trackPriority, remoteParticipant);
                return;
            case 4:
                // For kinds 4, 7 and the default, e holds the RemoteParticipant and d the
                // TwilioException, the opposite slot use from the priority kinds.
                RemoteParticipant remoteParticipant2 = (RemoteParticipant) this.e;
                TwilioException twilioException4 = (TwilioException) this.d;
                RemoteParticipant.AnonymousClass1.v((RemoteParticipant.AnonymousClass1) this.b, (RemoteVideoTrackPublication) this.c, remoteParticipant2, twilioException4);
                return;
            case 5:
                TrackPriority trackPriority2 = (TrackPriority) this.e;
                RemoteParticipant remoteParticipant3 = (RemoteParticipant) this.d;
                RemoteParticipant.AnonymousClass1.d((RemoteParticipant.AnonymousClass1) this.b, (RemoteVideoTrackPublication) this.c, trackPriority2, remoteParticipant3);
                return;
            case 6:
                TrackPriority trackPriority3 = (TrackPriority) this.e;
                RemoteParticipant remoteParticipant4 = (RemoteParticipant) this.d;
                RemoteParticipant.AnonymousClass1.b((RemoteParticipant.AnonymousClass1) this.b, (RemoteAudioTrackPublication) this.c, trackPriority3, remoteParticipant4);
                return;
            case 7:
                // Kind 7 pairs an audio publication with the exception; the default branch,
                // reached by any kind above 7 or below 0, handles a data publication the same way.
                RemoteParticipant remoteParticipant5 = (RemoteParticipant) this.e;
                TwilioException twilioException5 = (TwilioException) this.d;
                RemoteParticipant.AnonymousClass1.a((RemoteParticipant.AnonymousClass1) this.b, (RemoteAudioTrackPublication) this.c, remoteParticipant5, twilioException5);
                return;
            default:
                RemoteParticipant remoteParticipant6 = (RemoteParticipant) this.e;
                TwilioException twilioException6 = (TwilioException) this.d;
                RemoteParticipant.AnonymousClass1.n((RemoteParticipant.AnonymousClass1) this.b, (RemoteDataTrackPublication) this.c, remoteParticipant6, twilioException6);
                return;
        }
    }

    public final int a;
}
