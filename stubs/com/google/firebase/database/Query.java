// Stand-in for the Firebase Realtime Database Query (not the real library): a location of the
// in-memory tree plus the ordering, range and limit the app builds; each call returns a new Query.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The real Query throws when orderByChild or a limit is set a second time, or when a limit is not
 * positive; this one lets each later call replace the earlier setting, and a limit of zero or less
 * means no limit.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final boolean hasStart;
    private final Object start;
    private final boolean hasEnd;
    private final Object end;
    private final int limit;
    private final boolean limitLast;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, false, null, false, null, 0, false);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderByChild, boolean hasStart, Object start,
                  boolean hasEnd, Object end, int limit, boolean limitLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.hasStart = hasStart;
        this.start = start;
        this.hasEnd = hasEnd;
        this.end = end;
        this.limit = limit;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String path) {
        return new Query(database, this.path, path, hasStart, start, hasEnd, end, limit, limitLast);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderByChild, true, value, hasEnd, end, limit, limitLast);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderByChild, true, Values.toTree(value), hasEnd, end, limit, limitLast);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderByChild, hasStart, start, true, value, limit, limitLast);
    }

    public Query endAt(double value) {
        return new Query(database, path, orderByChild, hasStart, start, true, Values.toTree(value), limit, limitLast);
    }

    public Query limitToFirst(int limit) {
        return new Query(database, path, orderByChild, hasStart, start, hasEnd, end, limit, false);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderByChild, hasStart, start, hasEnd, end, limit, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.add(new FirebaseDatabase.Registration(this, listener), true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.add(new FirebaseDatabase.Registration(this, listener), false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.add(new FirebaseDatabase.Registration(this, listener), true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.remove(this, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private boolean filtered() {
        return orderByChild != null || hasStart || hasEnd || limit > 0;
    }

    /**
     * What this query sees in the tree now (call with the lock held): the plain value at its
     * location, or, for an ordered/ranged/limited query, its children in query order.
     */
    Object view() {
        Object value = database.read(path);
        if (!filtered()) return value;
        if (!(value instanceof Map)) return null;
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            children.add(new java.util.AbstractMap.SimpleImmutableEntry<>((String) e.getKey(), e.getValue()));
        }
        if (orderByChild != null) {
            children.sort((a, b) -> {
                int c = Values.compare(sortValue(a), sortValue(b));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        children.removeIf(e -> (hasStart && compareTo(e, start) < 0) || (hasEnd && compareTo(e, end) > 0));
        if (limit > 0 && children.size() > limit) {
            children = limitLast ? children.subList(children.size() - limit, children.size()) : children.subList(0, limit);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        Object node = child.getValue();
        for (String key : FirebaseDatabase.split(java.util.Collections.emptyList(), orderByChild)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Without orderByChild the range applies to the keys. */
    private int compareTo(Map.Entry<String, Object> child, Object bound) {
        if (orderByChild != null) return Values.compare(sortValue(child), bound);
        // With no orderByChild the range compares child keys, whereas the real Query with no
        // orderBy call orders and filters by priority.
        return Values.KEY_ORDER.compare(child.getKey(), String.valueOf(bound));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Query)) return false;
        Query q = (Query) o;
        return path.equals(q.path) && Objects.equals(orderByChild, q.orderByChild) && hasStart == q.hasStart
                && Objects.equals(start, q.start) && hasEnd == q.hasEnd && Objects.equals(end, q.end)
                && limit == q.limit && limitLast == q.limitLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, orderByChild, start, end, limit, limitLast);
    }
}
