// Stand-in for the Firebase Realtime Database DatabaseReference (not the real library): a location
// in the in-memory tree of FirebaseDatabase; writes apply at once and then notify the listeners.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.split(path, pathString));
    }

    public String getKey() {
        return key();
    }

    /** Replaces the value here; null removes it. */
    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        database.write(Collections.singletonMap(path, value), () -> done.setResult(null));
        return done.getTask();
    }

    /** Writes each relative path of the map at once (null removes), then calls the listener. */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Map<List<String>, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            changes.put(FirebaseDatabase.split(path, e.getKey()), e.getValue());
        }
        database.write(changes, listener == null ? null : () -> listener.onComplete(null, this));
    }

    @Override
    public String toString() {
        return FirebaseDatabase.join(path);
    }
}
