/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.data;

/** A value sent with stream metadata or data events: an item, a map or a list. */
public abstract class WOWZData {
    public enum DataType { INTEGER, LONG, SHORT, BOOLEAN, DOUBLE, FLOAT, STRING, DATE, DATA_MAP, DATA_LIST }

    public abstract DataType getDataType();
}
