/*
 * Handles a failed send by logging the error and marking the matching local item failed unless the
 * view model is cleared; the callback still runs.
 */
package obsaro.pc.bralelia.messaging.presentation

import android.util.Log
import obsaro.pc.bralelia.messaging.domain.SendingStatus
import obsaro.pc.bralelia.network.Result

internal suspend fun sendMessageFailure(
    localTimeMs: Long,
    onComplete: (() -> Unit)?,
    result: Result.Error,
    model: ChatFragmentViewModel
) {
    Log.d("toktok: ", "get<SendChatMessageApiUseCase>() failure $result")
    if (!model.isCleared) {
        model.updateMessageStatus(localTimeMs, SendingStatus.Failure)
    }
    onComplete?.invoke()
}
