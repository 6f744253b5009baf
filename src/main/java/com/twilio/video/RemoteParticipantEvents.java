/*
 * Static notification hooks for remote participant events. Each takes the listener, the
 * participant and the event's data: a publication with its priority, a quality level or a track.
 * Every body is empty, so calling any of them has no effect and the listener is never invoked.
 */
package com.twilio.video;

public abstract class RemoteParticipantEvents {

    public static void notifyAudioTrackPublished(RemoteParticipant.Listener listener, RemoteParticipant remoteParticipant, RemoteAudioTrackPublication publication, TrackPriority publishPriority) {
    }

    public static void notifyDataTrackPublished(RemoteParticipant.Listener listener, RemoteParticipant remoteParticipant, RemoteDataTrackPublication publication, TrackPriority publishPriority) {
    }

    public static void notifyNetworkQualityLevelChanged(RemoteParticipant.Listener listener, RemoteParticipant remoteParticipant, NetworkQualityLevel newNetworkQualityLevel) {
    }

    public static void notifyVideoTrackPublished(RemoteParticipant.Listener listener, RemoteParticipant remoteParticipant, RemoteVideoTrackPublication publication, TrackPriority publishPriority) {
    }

    /**
     * The subscribe and unsubscribe hooks take the video track itself rather than a publication.
     */
    public static void notifyVideoTrackSubscribed(RemoteParticipant.Listener listener, RemoteParticipant remoteParticipant, RemoteVideoTrack remoteVideoTrack) {
    }

    public static void notifyVideoTrackUnsubscribed(RemoteParticipant.Listener listener, RemoteParticipant remoteParticipant, RemoteVideoTrack remoteVideoTrack) {
    }
}
