// Stand-in for Firebase Authentication's PhoneAuthCredential (not the real library): the
// verification id (the phone number the stand-in PhoneAuthProvider "sent" a code to) and the code.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    String uid() {
        return verificationId;
    }
}
