/* Stand-in for the ExoPlayer 2.11 API (com.google.android.exoplayer2), not the real library: a player with states and a clock, no loading or decoding. */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
