/* Stand-in for Twilio Video Android 6.x (com.twilio.video), not the real library: no media, no signalling server. */
package com.twilio.video;

import java.util.Collections;
import java.util.List;

public class ConnectOptions {
    final String accessToken;
    final String roomName;
    final List<LocalAudioTrack> audioTracks;
    final List<LocalVideoTrack> videoTracks;
    final List<AudioCodec> preferredAudioCodecs;
    final List<VideoCodec> preferredVideoCodecs;
    final EncodingParameters encodingParameters;
    final boolean automaticSubscription;

    private ConnectOptions(Builder b) {
        accessToken = b.accessToken;
        roomName = b.roomName;
        audioTracks = b.audioTracks;
        videoTracks = b.videoTracks;
        preferredAudioCodecs = b.preferredAudioCodecs;
        preferredVideoCodecs = b.preferredVideoCodecs;
        encodingParameters = b.encodingParameters;
        automaticSubscription = b.automaticSubscription;
    }

    public static class Builder {
        private final String accessToken;
        private String roomName = "";
        private List<LocalAudioTrack> audioTracks = Collections.emptyList();
        private List<LocalVideoTrack> videoTracks = Collections.emptyList();
        private List<AudioCodec> preferredAudioCodecs = Collections.emptyList();
        private List<VideoCodec> preferredVideoCodecs = Collections.emptyList();
        private EncodingParameters encodingParameters;
        private boolean automaticSubscription = true;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder audioTracks(List<LocalAudioTrack> audioTracks) {
            this.audioTracks = audioTracks;
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> videoTracks) {
            this.videoTracks = videoTracks;
            return this;
        }

        public Builder preferAudioCodecs(List<AudioCodec> codecs) {
            this.preferredAudioCodecs = codecs;
            return this;
        }

        public Builder preferVideoCodecs(List<VideoCodec> codecs) {
            this.preferredVideoCodecs = codecs;
            return this;
        }

        public Builder encodingParameters(EncodingParameters encodingParameters) {
            this.encodingParameters = encodingParameters;
            return this;
        }

        public Builder enableAutomaticSubscription(boolean enable) {
            this.automaticSubscription = enable;
            return this;
        }

        /**
         * No check runs here, so a null or empty token gets through. The library's build() rejects
         * a token that is null or empty.
         */
        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
