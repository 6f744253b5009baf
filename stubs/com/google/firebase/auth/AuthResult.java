// Stand-in for Firebase Authentication's AuthResult (not the real library).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
