// Stand-in for the Firebase Realtime Database (not the real library): one in-memory JSON tree per
// process, with no server, persistence or security rules. Every writer shares it through
// FirebaseDatabase.getInstance(): the app and the other stand-ins (e.g. the stand-in REST server)
// read and write it with the ordinary calls (getReference("/") is the root; setValue(null) deletes).
// Listeners are told of the current value when added and of every later write that changes what
// they watch. Events go through one queue and are delivered on the thread that wrote (or added the
// listener), after the write; a write made inside a listener is delivered once that listener returns.
package com.google.firebase.database;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Object lock = new Object();
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(Collections.emptyList(), path));
    }

    /** Nothing is kept on disk by this stand-in, so there is nothing to switch. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    static List<String> split(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String part : path.split("/")) {
            if (!part.isEmpty()) out.add(part);
        }
        return Collections.unmodifiableList(out);
    }

    /** The value at path in the current tree; call with lock held. */
    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes every (path, value) pair at once, then tells the listeners and runs done. */
    void write(Map<List<String>, Object> changes, Runnable done) {
        synchronized (lock) {
            for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
                root = put(root, change.getKey(), 0, Values.toTree(change.getValue()));
            }
            for (Registration registration : registrations) registration.refresh();
            if (done != null) queue.add(done);
        }
        drain();
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>(Values.KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), e.getValue());
        }
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) map.remove(key);
        else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    void add(Registration registration, boolean keep) {
        synchronized (lock) {
            registration.start();
            if (keep) registrations.add(registration);
        }
        drain();
    }

    void remove(Query query, Object listener) {
        synchronized (lock) {
            for (Registration registration : new ArrayList<>(registrations)) {
                if (registration.listener == listener && registration.query.equals(query)) {
                    registration.active = false;
                    registrations.remove(registration);
                }
            }
        }
    }

    void post(Runnable event) {
        queue.add(event);
    }

    private void drain() {
        synchronized (lock) {
            if (draining) return;
            draining = true;
        }
        while (true) {
            Runnable event;
            synchronized (lock) {
                event = queue.poll();
                if (event == null) {
                    draining = false;
                    return;
                }
            }
            try {
                event.run();
            } catch (RuntimeException | Error e) {
                synchronized (lock) {
                    draining = false;
                }
                throw e;
            }
        }
    }

    /** One listener on one query, with the last view it was told about. */
    static final class Registration {
        final Query query;
        final Object listener;
        volatile boolean active = true;
        private Map<String, Object> lastChildren;
        private Object lastValue;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Sends the current state; call with lock held. */
        void start() {
            Object view = query.view();
            if (listener instanceof ValueEventListener) {
                lastValue = view;
                sendValue(view);
            } else {
                lastChildren = children(view);
                String previous = null;
                for (Map.Entry<String, Object> e : lastChildren.entrySet()) {
                    sendChild(0, e.getKey(), e.getValue(), previous);
                    previous = e.getKey();
                }
            }
        }

        /** Queues the events for what changed since the last view; call with lock held. */
        void refresh() {
            Object view = query.view();
            if (listener instanceof ValueEventListener) {
                if (!java.util.Objects.equals(view, lastValue)) sendValue(view);
                lastValue = view;
                return;
            }
            Map<String, Object> now = children(view);
            Map<String, Object> before = lastChildren;
            lastChildren = now;
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!now.containsKey(e.getKey())) sendChild(2, e.getKey(), e.getValue(), null);
            }
            List<String> keptBefore = new ArrayList<>(before.keySet());
            keptBefore.retainAll(now.keySet());
            List<String> keptNow = new ArrayList<>(now.keySet());
            keptNow.retainAll(before.keySet());
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                String key = e.getKey();
                if (!before.containsKey(key)) {
                    sendChild(0, key, e.getValue(), previous);
                } else {
                    if (!java.util.Objects.equals(before.get(key), e.getValue())) sendChild(1, key, e.getValue(), previous);
                    if (keptBefore.indexOf(key) != keptNow.indexOf(key)) sendChild(3, key, e.getValue(), previous);
                }
                previous = key;
            }
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> children(Object view) {
            return view instanceof Map ? (Map<String, Object>) view : Collections.emptyMap();
        }

        private void sendValue(Object view) {
            DataSnapshot snapshot = new DataSnapshot(query.key(), view);
            query.database.post(() -> {
                if (active) ((ValueEventListener) listener).onDataChange(snapshot);
            });
        }

        private void sendChild(int kind, String key, Object value, String previous) {
            DataSnapshot snapshot = new DataSnapshot(key, value);
            ChildEventListener l = (ChildEventListener) listener;
            query.database.post(() -> {
                if (!active) return;
                switch (kind) {
                    case 0: l.onChildAdded(snapshot, previous); break;
                    case 1: l.onChildChanged(snapshot, previous); break;
                    case 2: l.onChildRemoved(snapshot); break;
                    default: l.onChildMoved(snapshot, previous); break;
                }
            });
        }
    }

    static String join(List<String> path) {
        return "/" + String.join("/", path);
    }
}
