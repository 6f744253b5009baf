/*
 * Adapts a Firebase ValueEventListener to one callback. Each data change is passed on as
 * FirebaseResult.Success, and a cancellation is passed on as FirebaseResult.Failure with its
 * DatabaseError.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class Listener(val block: (FirebaseResult) -> Unit): ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        block(FirebaseResult.Failure(error))
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        block(FirebaseResult.Success(snapshot))
    }
}
