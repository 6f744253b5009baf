/*
 * Sends a pre-init error to the same view-model failure handling as initial-load errors.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.network.Result

internal class ChatPreInitFailureHandler(private val viewModel: ChatFragmentViewModel) {
    suspend operator fun invoke(error: Result.Error) = viewModel.onFetchDataFailure(error)
}
