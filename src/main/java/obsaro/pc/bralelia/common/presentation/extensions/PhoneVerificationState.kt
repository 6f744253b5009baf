/*
 * Sealed set of outcomes of a Firebase phone-number verification attempt, so callers can handle
 * every case with an exhaustive when. CodeSent and VerificationCompleted carry the Firebase
 * objects needed for the next step, a failure carries only a message, and the network-error and
 * auto-retrieval-timeout cases carry no data.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

sealed class PhoneVerificationState {
    data class CodeSent(
        val verificationId: String,
        val forceResendingToken: PhoneAuthProvider.ForceResendingToken
    ) : PhoneVerificationState()

    data class VerificationCompleted(
        val phoneAuthCredential: PhoneAuthCredential
    ) : PhoneVerificationState()

    data class VerificationFailed(val errorMessage: String) : PhoneVerificationState()
    object NetworkError : PhoneVerificationState()
    object CodeAutoRetrievalTimeOut : PhoneVerificationState()
}
