/*
 * Wraps a Realtime Database read outcome as either its data snapshot or its error.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/**
 * Being sealed, a `when` over it is exhaustive with just these two cases.
 */
sealed class FirebaseResult{
    data class Success(val snapshot: DataSnapshot):FirebaseResult()
    data class Failure(val error: DatabaseError):FirebaseResult()
}
