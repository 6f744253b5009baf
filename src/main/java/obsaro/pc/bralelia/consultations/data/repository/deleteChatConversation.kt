/*
 * Marks the conversation node under rootRef as not visible and gathers the local entity that
 * matches it. It reads the node and writes a visibility patch whose extra fields depend on whether
 * the value is a chat or a call. Any entity found is appended to the list the caller passed for
 * that kind.
 */
package obsaro.pc.bralelia.consultations.data.repository

import com.google.firebase.database.DatabaseReference
import kotlin.collections.plus
import obsaro.pc.bralelia.common.presentation.extensions.readValue
import obsaro.pc.bralelia.common.presentation.extensions.update
import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity
import obsaro.pc.bralelia.consultations.domain.model.RecentCallFireBase
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.consultations.domain.model.RecentFireBase
import obsaro.pc.bralelia.utils.helpers.FirebaseHelper

internal suspend fun deleteChatConversation(
    conversationId: String,
    rootRef: DatabaseReference,
    repository: ConsultationsRepositoryImpl,
    chatEntities: MutableList<RecentChatEntity>,
    callEntities: MutableList<RecentCallEntity>
) {
    val convRef = rootRef.child(conversationId)
    val recentFb: RecentFireBase = convRef.readValue(RecentChatFireBase::class.java) ?: return

    val visibleUpdates = mapOf(
        "visible" to false,
        "visible_date" to recentFb.visible_date.replace("1_", "0_")
    )

    when (recentFb) {
        is RecentChatFireBase -> {
            // The two maps share no key, so the merged patch writes four fields, resetting counter
            // to 0 alongside the visibility pair.
            val chatUpdates = visibleUpdates + mapOf(
                "lastDeletedDate" to System.currentTimeMillis(),
                "counter" to 0
            )
            convRef.update(chatUpdates)

            if (recentFb.counter > 0) {
                FirebaseHelper.decrementGlobalChatsCounter()
            }
            // Chats are looked up by the stored chatId while calls use conversationId; a null
            // lookup adds nothing.
            repository.getRecentChatEntity(recentFb.chatId)?.let { chatEntities.add(it) }
        }
        is RecentCallFireBase -> {
            convRef.update(visibleUpdates)
            repository.getRecentCallEntity(conversationId)?.let { callEntities.add(it) }
        }

    }
}
