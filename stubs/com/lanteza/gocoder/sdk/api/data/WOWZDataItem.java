/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.data;

import java.util.Date;

public class WOWZDataItem extends WOWZData {
    private final DataType dataType;
    private final Object value;

    public WOWZDataItem(String value) {
        this(DataType.STRING, value);
    }

    public WOWZDataItem(boolean value) {
        this(DataType.BOOLEAN, value);
    }

    public WOWZDataItem(int value) {
        this(DataType.INTEGER, value);
    }

    public WOWZDataItem(double value) {
        this(DataType.DOUBLE, value);
    }

    private WOWZDataItem(DataType dataType, Object value) {
        this.dataType = dataType;
        this.value = value;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }

    public int intValue() {
        return ((Number) value).intValue();
    }

    public long longValue() {
        return ((Number) value).longValue();
    }

    public short shortValue() {
        return ((Number) value).shortValue();
    }

    public double doubleValue() {
        return ((Number) value).doubleValue();
    }

    public float floatValue() {
        return ((Number) value).floatValue();
    }

    public boolean booleanValue() {
        return (Boolean) value;
    }

    public String stringValue() {
        return String.valueOf(value);
    }

    public Date dateValue() {
        return (Date) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
