/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.player;

import com.lanteza.gocoder.sdk.support.status.WOWZStatus;
import com.lanteza.gocoder.sdk.support.status.WOWZStatusCallback;

/** The platform video decoder of a played stream; without a licence no stream plays, so it stays idle (0). */
public class MediaCodecVideoDecoder {
    private final WOWZStatus decoderStatus = new WOWZStatus(0);
    private WOWZStatusCallback playerStatusCallback;

    public void setPlayerStatusCallback(WOWZStatusCallback callback) {
        this.playerStatusCallback = callback;
    }

    public WOWZStatus getDecoderStatus() {
        return decoderStatus;
    }

    public void stopDecoder() {
        decoderStatus.setState(0);
    }
}
