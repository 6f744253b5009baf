/*
 * Loads one page of up to 20 chat items for the conversation between the signed-in user and
 * params.userId. Whether minMessageDate is set decides between a first-page fetch and a fetch
 * starting from that date.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

import obsaro.pc.bralelia.messaging.ChatConfig
import obsaro.pc.bralelia.messaging.base.DataLoaderUseCase
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class ChatItemsLoaderUseCase(private val repo: FirebaseChatRepository) : DataLoaderUseCase<ChatItemsLoaderParams, List<ChatItem>>() {

    override suspend fun run(params: ChatItemsLoaderParams) : EitherErrorOr<List<ChatItem>> {
        // ChatConfig builds the conversation key from the stored current user's id and the other
        // party's id.
        val chatKey = ChatConfig.getChatKey(SharedPrefsHelper.getInstance().currentUser.id!!, params.userId)
        return if (params.minMessageDate == null) {
            repo.getFirstItems(chatKey, params.lastDeletedDate, 20)
        } else {
            // minMessageDate is smart-cast to non-null because the null case took the other
            // branch. Both branches pass lastDeletedDate through.
            repo.getMoreMessages(chatKey, params.minMessageDate, params.lastDeletedDate, 20)
        }
    }
}
