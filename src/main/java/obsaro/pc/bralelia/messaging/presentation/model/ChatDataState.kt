/*
 * Chat screen state: the other user, loaded items, initialization status and last deleted date,
 * plus lazily built formatters, the current user and the chat key.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import java.text.SimpleDateFormat
import java.util.Locale

import obsaro.pc.bralelia.messaging.ChatConfig
import obsaro.pc.bralelia.messaging.data.sealed.InitializationState
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.User

internal data class ChatDataState(
        val fromProfile: Boolean = false,
        val lastDeletedDate: Long = 0L,
        val initialization: InitializationState =
                InitializationState.Initializing,
        val chatItems: MutableList<ChatItem> = mutableListOf(),
        val user: ChatUser
) {

    val me: User by lazy { SharedPrefsHelper.getInstance().currentUser }

    val dateViewsFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    }
    val messagesDateFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("hh:mm a", Locale.getDefault())
    }
    /**
     * This reads me, so the first access to chatKey also loads the current user.
     */
    val chatKey by lazy { ChatConfig.getChatKey(me.id, user.userId) }
}
