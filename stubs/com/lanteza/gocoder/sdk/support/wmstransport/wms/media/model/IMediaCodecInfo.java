/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.support.wmstransport.wms.media.model;

/** A media codec description that can be written to and read from bytes. */
public interface IMediaCodecInfo {
    int deserialize(byte[] data, int offset, int size);

    int serialize(byte[] data, int offset);

    int getSerializeSize();

    byte[] getCodecConfig();

    void setCodecConfig(byte[] codecConfig);

    int getCodecId();

    void setCodecId(int codecId);

    int getType();

    void setType(int type);

    boolean isAudio();

    boolean isVideo();
}
