/*
 * Passes a pre-init result to the view model's getInitialChatItems, so initial loading begins from
 * that result.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitResult

internal class ChatPreInitHandler(private val viewModel: ChatFragmentViewModel) {
    suspend operator fun invoke(result: ChatPreInitResult) = viewModel.run {
        getInitialChatItems(result)
    }
}
