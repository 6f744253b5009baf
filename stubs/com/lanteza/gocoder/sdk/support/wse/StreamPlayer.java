/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.wse;

/** Plays a stream through WOWZClient2; without a licence nothing is ever playing. */
public class StreamPlayer {
    public void stopPlaying() {
    }
}
