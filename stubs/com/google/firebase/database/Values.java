// Part of the stand-in for the Firebase Realtime Database (not the real library): how values are
// stored in the in-memory JSON tree, ordered, and mapped to and from the app's classes.
// A tree value is null (absent), a String, Long, Double or Boolean leaf, or an unmodifiable-by-
// convention TreeMap of children (never empty; maps are copied, never changed, once in the tree).
package com.google.firebase.database;

import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ExclusionStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    /** Fields marked @Exclude are neither written nor read. */
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Only fields are checked, so @Exclude on a getter has no effect here; Gson also reads
            // and writes fields directly, unlike the real mapper, which goes through public
            // getters, setters and fields.
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String key) {
        if (!key.matches("-?[0-9]{1,10}")) return null;
        long v = Long.parseLong(key);
        return v < Integer.MIN_VALUE || v > Integer.MAX_VALUE ? null : (int) v;
    }

    /** Order of child values: absent, booleans, numbers, strings, objects. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Long && b instanceof Long) return ((Long) a).compareTo((Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /** Turns what the app writes (maps, lists, boxed values, model objects) into a tree value. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(e.getValue());
                // Keys are not checked here, while the real database throws for keys that contain
                // ., #, $, [ or ].
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) items.addAll((Collection<?>) value);
            else for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < items.size(); i++) {
                Object child = toTree(items.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
            return map.isEmpty() ? null : map;
        }
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18) return (long) d;
            return d;
        }
        return n.longValue();
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            String text = p.getAsString();
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return number(Double.parseDouble(text));
            }
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Object child = fromJson(e.getValue());
                if (child != null) map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    static JsonElement toJson(Object tree) {
        if (tree == null) return JsonNull.INSTANCE;
        if (tree instanceof String) return new JsonPrimitive((String) tree);
        if (tree instanceof Boolean) return new JsonPrimitive((Boolean) tree);
        if (tree instanceof Number) return new JsonPrimitive((Number) tree);
        JsonObject object = new JsonObject();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) tree).entrySet()) {
            object.add((String) e.getKey(), toJson(e.getValue()));
        }
        return object;
    }

    /** Plain Java form: Map / List (for children keyed 0..n-1) / String / Long / Double / Boolean. */
    static Object toPlain(Object tree) {
        if (!(tree instanceof Map)) return tree;
        Map<?, ?> map = (Map<?, ?>) tree;
        boolean list = true;
        int i = 0;
        for (Object key : map.keySet()) {
            // A map becomes a List only when its keys are exactly 0 to n-1, while the real
            // snapshot also gives a List when integer keys fill more than half the range up to the
            // largest one, with null in the gaps.
            if (!String.valueOf(i++).equals(key)) {
                list = false;
                break;
            }
        }
        if (list) {
            List<Object> out = new ArrayList<>();
            for (Object v : map.values()) out.add(toPlain(v));
            return out;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toPlain(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object tree, Class<T> type) {
        if (tree == null) return null;
        Object plain = toPlain(tree);
        if (type.isInstance(plain)) return (T) plain;
        try {
            return GSON.fromJson(toJson(tree), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Can't convert " + tree + " to " + type.getName() + ": " + e.getMessage());
        }
    }
}
