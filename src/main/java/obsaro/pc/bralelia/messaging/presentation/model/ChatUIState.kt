/*
 * Chat screen UI state: toolbar image and texts, input hint, initialization and cancel-button
 * flags, all with defaults.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.common.presentation.extensions.empty

data class ChatUIState(
    val toolbarImageUrl: String = String.empty(),
    val toolbarTitle: String = String.empty(),
    val toolbarSubtitle: String = String.empty(),
    val hint: Hint = Hint.default(),
    val initialized: Boolean = false,
    val cancelBtnVisible: Boolean = false
)
