/*
 * Declares suspend calls that sign in to Firebase Auth with either an AuthCredential or a custom
 * token, plus one that yields a chats counter for a user id.
 */
package obsaro.pc.bralelia.common.domain.repository

import com.google.firebase.auth.AuthCredential
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr

interface FirebaseRepository: BaseRepository {
    suspend fun signInWithCredential(credential: AuthCredential): EitherErrorOr<String>

    suspend fun signInWithCustomToken(token: String): EitherErrorOr<String>

    /**
     * The counter comes back as an Int inside EitherErrorOr.
     */
    suspend fun adjustChatsCounterFirebase(userId: String): EitherErrorOr<Int>
}
