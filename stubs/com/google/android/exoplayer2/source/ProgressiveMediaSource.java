/* Stand-in for the ExoPlayer 2.11 API (com.google.android.exoplayer2), not the real library: a player with states and a clock, no loading or decoding. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** A single media file (mp4 and the like). */
public final class ProgressiveMediaSource extends MediaSource {
    private ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    @Override
    public boolean isLive() {
        return false;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory);
        }
    }
}
