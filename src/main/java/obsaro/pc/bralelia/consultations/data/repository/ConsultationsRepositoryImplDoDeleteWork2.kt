/*
 * Hides one recent conversation stored under root.child(ref). It reads the record, writes a
 * visibility change for a chat or call entry, then looks up the matching local entity and appends
 * it to a list owned by the caller. The lists only grow here, so one instance can gather entities
 * across many refs.
 */
package obsaro.pc.bralelia.consultations.data.repository

import com.google.firebase.database.DatabaseReference
import obsaro.pc.bralelia.common.presentation.extensions.readValue
import obsaro.pc.bralelia.common.presentation.extensions.update
import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity
import obsaro.pc.bralelia.consultations.domain.model.RecentCallFireBase
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.consultations.domain.model.RecentFireBase
import obsaro.pc.bralelia.utils.helpers.FirebaseHelper

private class ConsultationsRepositoryImplDoDeleteWork2(
    private val root: DatabaseReference,
    private val repository: ConsultationsRepositoryImpl,
    private val chatEntities: MutableList<RecentChatEntity>,
    private val callEntities: MutableList<RecentCallEntity>
) {
    suspend operator fun invoke(ref: String) {
        val reference = root.child(ref)
        // A missing record ends the call with no write and nothing collected.
        val recent = reference.readValue(RecentFireBase::class.java) ?: return
        when (recent) {
            is RecentChatFireBase -> {
                // Every "1_" in visible_date becomes "0_" (for example "1_x" turns into "0_x"),
                // counter is reset to zero and the deletion time is stamped.
                reference.update(
                    mapOf(
                        "visible" to false,
                        "visible_date" to recent.visible_date.replace("1_", "0_"),
                        "lastDeletedDate" to System.currentTimeMillis(),
                        "counter" to 0
                    )
                )

                // recent was read before the update, so this tests the old counter, not the zero
                // just written.
                if (recent.counter > 0) {
                    FirebaseHelper.decrementGlobalChatsCounter()
                }

                // Chats are looked up by chatId, while calls below are looked up by ref.
                repository.getRecentChatEntity(recent.chatId)?.let(chatEntities::add)
            }
            is RecentCallFireBase -> {
                reference.update(
                    mapOf(
                        "visible" to false,
                        "visible_date" to recent.visible_date.replace("1_", "0_")
                    )
                )

                repository.getRecentCallEntity(ref)?.let(callEntities::add)
            }
            else -> return
        }
    }
}
