/*
 * Defines the closed set of one-shot events the main screen reacts to; only the support-chat
 * navigation carries data, and every other event is a stateless singleton.
 */
package obsaro.pc.bralelia.main.domain

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands

sealed class MainActivityCommands : BaseSingleEventCommands() {
    /**
     * Carries the identity fields the support chat screen is opened with.
     */
    class NavigateToSupportChat(
            val id: String,
            val fullName: String,
            val pictureUrl: String,
            val level: String
    ) : MainActivityCommands()

    object NavigateToVerification : MainActivityCommands()
    object ShowProfileNotCompletedAlert : MainActivityCommands()
    object ShowKycPopup: MainActivityCommands()
    object SendEmailToSupport : MainActivityCommands()
    object UserUpdated : MainActivityCommands()
    object OpenBecomeExpert : MainActivityCommands()
    object OpenSuccessExpert : MainActivityCommands()
}
