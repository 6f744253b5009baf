// Stand-in for the Firebase Realtime Database DataSnapshot (not the real library): an immutable
// view of one place of the in-memory tree. getValue maps it to the app's classes with Gson, field
// by field, leaving out fields marked @Exclude; Object/Map give the plain Map/List/leaf form.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.convert(value, valueType);
    }

    /** The children in the order of the query that produced this snapshot (key order otherwise). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + Values.toPlain(value) + " }";
    }
}
