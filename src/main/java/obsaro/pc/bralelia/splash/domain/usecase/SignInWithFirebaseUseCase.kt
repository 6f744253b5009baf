/*
 * Signs in to Firebase using the first usable Params field, in this order: a custom token, then a
 * verificationId with its code turned into a phone credential, then a ready PhoneAuthCredential.
 * If none applies, the result is a Left exception and the repository is not called.
 */
package obsaro.pc.bralelia.splash.domain.usecase

import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import obsaro.pc.bralelia.common.domain.repository.FirebaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result

class SignInWithFirebaseUseCase(
    private val firebaseRepository: FirebaseRepository
) : EitherUserCaseFolded<String, SignInWithFirebaseUseCase.Params>() {

    data class Params(
        val token: String? = null,
        val verificationId: String? = null,
        val code: String? = null,
        val phoneAuthCredential: PhoneAuthCredential? = null
    )

    override suspend fun run(params: Params) = when {
        params.token != null -> firebaseRepository.signInWithCustomToken(params.token)
        /**
         * A verificationId without a code, or a code without a verificationId, skips this branch
         * and falls to the next check.
         */
        params.verificationId != null && params.code != null -> {
            val credential = PhoneAuthProvider.getCredential(params.verificationId, params.code)
            firebaseRepository.signInWithCredential(credential)
        }
        params.phoneAuthCredential != null -> firebaseRepository.signInWithCredential(params.phoneAuthCredential)
        else -> EitherErrorOr.Left(Result.Exception(Exception("can't sign in")))
    }
}
