/*
 * Hands the initial chat item list to the view model's success handling when invoked.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.ChatItem

internal class ChatInitialItemsHandler(private val viewModel: ChatFragmentViewModel) {
    suspend operator fun invoke(list: List<ChatItem>) = viewModel.run { onInitialItemsSuccess(list) }
}
