// Stand-in for Firebase Authentication's FirebaseUser (not the real library). Its ID token is
// made locally from its uid; nothing checks it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("id-token:" + uid));
    }
}
