/*
 * Forwards an error from initial loading to the view model's fetch-failure handling.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.network.Result

internal class ChatInitialFailureHandler(private val viewModel: ChatFragmentViewModel) {
    suspend operator fun invoke(error: Result.Error) = viewModel.onFetchDataFailure(error)
}
