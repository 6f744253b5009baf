/* Stand-in for the ExoPlayer 2.11 API (com.google.android.exoplayer2), not the real library: a player with states and a clock, no loading or decoding. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** What the player plays: a uri, read through the factory's data sources. */
public abstract class MediaSource {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** True for live streams, whose duration is unknown (the stand-in treats HLS as live). */
    public abstract boolean isLive();
}
