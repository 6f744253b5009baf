// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not the real library.
// Cloud Messaging is a push service: the real getToken() needs Google's servers (Firebase
// Installations over the network) and never completes here. This one answers an already-completed
// Task (served play-services-tasks) with a token made once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = "fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The same token for the whole process; no server is asked. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
