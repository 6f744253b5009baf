/*
 * Three suspend calls, each answering with EitherErrorOr. The two sign-ins delegate to extension
 * functions on FirebaseAuth and map their result. The chat counter reads the user's node under the
 * recent-chats table and counts on the client.
 */
package obsaro.pc.bralelia.common.data.repository

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import obsaro.pc.bralelia.common.domain.repository.FirebaseRepository
import obsaro.pc.bralelia.common.presentation.extensions.awaitQueryListValue
import obsaro.pc.bralelia.common.presentation.extensions.signInWithCreds
import obsaro.pc.bralelia.common.presentation.extensions.signInWithToken
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.firebase.config.FirebaseConfig
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.map

/**
 * Firebase Auth sign-in answers with the signed-in user's ID token; the chats counter is the number
 * of the user's recent chats that still hold unread messages.
 */
class FirebaseRepositoryImpl : FirebaseRepository {

    /**
     * map turns a null token into an empty string, so the String side of the result is never null.
     */
    override suspend fun signInWithCredential(credential: AuthCredential): EitherErrorOr<String> =
        FirebaseAuth.getInstance().signInWithCreds(credential) map { it.orEmpty() }

    override suspend fun signInWithCustomToken(token: String): EitherErrorOr<String> =
        FirebaseAuth.getInstance().signInWithToken(token) map { it.orEmpty() }

    /**
     * Any exception from the database read is caught here and returned as a Left instead of being
     * thrown to the caller.
     */
    override suspend fun adjustChatsCounterFirebase(userId: String): EitherErrorOr<Int> =
        try {
            val recentChats = FirebaseDatabase.getInstance()
                .getReference(FirebaseConfig.FIREBASE_RECENT_CHATS_TABLE)
                .child(userId)
                .awaitQueryListValue<RecentChatFireBase>()
            // Example: three recent chats with counters 2, 0 and 5 give 2.
            EitherErrorOr.Right(recentChats.count { it.counter > 0 })
        } catch (exception: Exception) {
            // toResultError turns the exception into the error side of the result.
            EitherErrorOr.Left(exception.toResultError())
        }
}
