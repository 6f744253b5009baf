// Stand-in for Firebase Authentication's AuthCredential (not the real library).
package com.google.firebase.auth;

public abstract class AuthCredential {
    /** The uid of the user this credential signs in. */
    abstract String uid();
}
