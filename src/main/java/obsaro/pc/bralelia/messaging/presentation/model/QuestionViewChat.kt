/*
 * List item for a question row carrying a user name and string resource; view type 5 selects the
 * question layout and holder.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import androidx.annotation.StringRes
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

class QuestionViewChat(val id: String, val username: String, @StringRes val stringRes: Int) :
    ChatBaseUiView() {

    override var itemViewType: Int = 5

    /**
     * Prefixing the id keeps question identifiers apart from other item kinds.
     */
    override val identifier: String
        get() = "QuestionView$id"
}
