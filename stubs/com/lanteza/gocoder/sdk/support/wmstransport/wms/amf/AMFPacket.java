/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.wmstransport.wms.amf;

/** One FLV/AMF packet: its type (8 audio, 9 video) and body. */
public class AMFPacket {
    private final int type;
    private final byte[] data;

    public AMFPacket(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return data == null ? 0 : data.length;
    }

    public byte[] getData() {
        return data;
    }

    public int getFirstByte() {
        return data[0] & 0xff;
    }

    public int getSecondByte() {
        return data[1] & 0xff;
    }
}
