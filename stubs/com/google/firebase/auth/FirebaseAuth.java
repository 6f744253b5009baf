// Stand-in for Firebase Authentication (not the real library): a plain local sign-in with no
// server. A custom token signs in a user whose uid is that token; a phone credential signs in a
// user whose uid is the phone number it was sent to. The answers are already-completed Tasks of
// the served play-services-tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;
    private volatile String languageCode;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return signIn(token);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.uid());
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String uid) {
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
