/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named values, in the order they were put. */
public class WOWZDataMap extends WOWZData {
    private final Map<String, WOWZData> values = new LinkedHashMap<>();

    @Override
    public DataType getDataType() {
        return DataType.DATA_MAP;
    }

    public void put(String key, String value) {
        values.put(key, new WOWZDataItem(value));
    }

    public void put(String key, boolean value) {
        values.put(key, new WOWZDataItem(value));
    }

    public void put(String key, int value) {
        values.put(key, new WOWZDataItem(value));
    }

    public void put(String key, double value) {
        values.put(key, new WOWZDataItem(value));
    }

    public void put(String key, WOWZData value) {
        values.put(key, value);
    }

    public WOWZData get(String key) {
        return values.get(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public String[] keys() {
        return values.keySet().toArray(new String[0]);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
