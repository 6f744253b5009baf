/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.wmstransport.util;

/** A byte range [offset, offset + len) of a buffer. */
public interface IPacketFragment {
    byte[] getBuffer();

    void setBuffer(byte[] buffer);

    int getLen();

    void setLen(int len);

    int getOffset();

    void setOffset(int offset);
}
