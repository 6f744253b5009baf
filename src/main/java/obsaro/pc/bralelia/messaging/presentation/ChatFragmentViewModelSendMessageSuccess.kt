/*
 * Marks the matching local item sent unless the view model is cleared, and always runs the
 * optional callback when one is given.
 */
package obsaro.pc.bralelia.messaging.presentation

import android.util.Log
import obsaro.pc.bralelia.messaging.domain.SendingStatus

internal suspend fun sendMessageSuccess(
    localTimeMs: Long,
    onComplete: (() -> Unit)?,
    model: ChatFragmentViewModel
) {
    Log.d("toktok: ", "get<SendChatMessageApiUseCase>() success")
    if (!model.isCleared) {
        model.updateMessageStatus(localTimeMs, SendingStatus.Success)
    }
    onComplete?.invoke()
}
