/*
 * One-shot chat screen commands: finish, scroll to the bottom after a delay in milliseconds,
 * update the hint, or open a user profile or the image viewer.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands

sealed class ChatCommands : BaseSingleEventCommands() {
    object Finish : ChatCommands()
    class ScrollToBottom(val smoothScroll: Boolean, val delayTimeMillis: Long) : ChatCommands()

    class UpdateHint(val hint: Hint) : ChatCommands()

    class NavigateToUserProfile(val userId: String) : ChatCommands()

    class NavigateToImageViewer(val image: String, val rootFilePath: String) : ChatCommands()
}
